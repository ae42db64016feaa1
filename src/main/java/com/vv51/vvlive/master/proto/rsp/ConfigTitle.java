/*
 * Serializable title record with an id, a name, a description, a width factor, and image paths for
 * mobile and PC. All fields are private and reached through plain accessors.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 *  机器人称号类
 *
 */
public class ConfigTitle implements Serializable {
    /**称号id*/
    private Long titleID;
    /**称号名字*/
    private String titleName;
    /**称号描述*/
    private String titleDesc;
    /**名字宽度*/
    private float widthCount = 1.0f;

    /**称号图片*/
    private String titleImgUrl;
    /**PC 称号图片*/
    private String titleImgUrlPc;

    /**
     * Returns a boxed Long, so the value is null until it is set. Unboxing it to long before
     * setting it throws a NullPointerException.
     */
    public Long getTitleID() {
        return titleID;
    }

    public void setTitleID(Long titleID) {
        this.titleID = titleID;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public String getTitleImgUrlPc() {
        return titleImgUrlPc;
    }

    public void setTitleImgUrlPc(String titleImgUrlPc) {
        this.titleImgUrlPc = titleImgUrlPc;
    }

    /**
     * Returns 1.0f unless it has been set, because the field initializer runs for every new
     * instance. A mapper that sets the field explicitly overrides that default, and it may set it
     * to 0.
     */
    public float getWidthCount() {
        return widthCount;
    }

    public void setWidthCount(float widthCount) {
        this.widthCount = widthCount;
    }
}
