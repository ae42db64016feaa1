/*
 * Response that adds no fields of its own; its constructor only calls super().
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 删除音视频返回
 *
 */
public class DelArticleRsp extends VVProtoRsp {
    public DelArticleRsp() {
        super();
    }
}
