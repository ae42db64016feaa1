/*
 * Response that wraps a single ArticleInfo behind a plain getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class ArticleOutline extends VVProtoRsp {
    private ArticleInfo info;

    public ArticleInfo getInfo() {
        return info;
    }

    public void setInfo(ArticleInfo info) {
        this.info = info;
    }
}
