/*
 * Response carrying a generated short-link id as a single public string.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 生成短网址
 *
 */
public class CreateUrlDataRsp extends VVProtoRsp {
    public String id;
}
