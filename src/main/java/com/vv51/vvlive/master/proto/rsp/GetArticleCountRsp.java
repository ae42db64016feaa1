/*
 * Response carrying a single count as a public int, which is 0 when unset.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 取得数量返回
 *
 */
public class GetArticleCountRsp extends VVProtoRsp {
    public int count;
}
