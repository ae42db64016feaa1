/*
 * Response holding article and video prefixes, a template number, a category type and a list of
 * ArticleInfo. All fields are private behind plain accessors.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.ArrayList;
import java.util.List;

public class GetCategoryIdListRsp extends VVProtoRsp {
    private String articlePrefix;
    private String videoPrefix;
    private int template;
    private short categoryType;
    /**
     * Starts as an empty ArrayList, so getInfo returns an empty list rather than null unless
     * setInfo(null) is called.
     */
    private List<ArticleInfo> info = new ArrayList<ArticleInfo>();

    public String getArticlePrefix() {
        return articlePrefix;
    }

    public void setArticlePrefix(String articlePrefix) {
        this.articlePrefix = articlePrefix;
    }

    public String getVideoPrefix() {
        return videoPrefix;
    }

    public void setVideoPrefix(String videoPrefix) {
        this.videoPrefix = videoPrefix;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public short getCategoryType() {
        return this.categoryType;
    }

    /**
     * Takes a short, so an int argument needs a cast: setCategoryType((short) 1) compiles, but
     * setCategoryType(1) does not.
     */
    public void setCategoryType(short categoryType) {
        this.categoryType = categoryType;
    }

    public List<ArticleInfo> getInfo() {
        return info;
    }

    public void setInfo(List<ArticleInfo> info) {
        this.info = info;
    }
}
