/*
 * Response carrying the short-video configuration as a single raw string.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获取短视频配置信息
 *
 */
public class GetAVConfigRsp extends VVProtoRsp {
    public String avconfig;
}
