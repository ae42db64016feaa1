/*
 * Collects five app and device values for a config request. The fields are private and have only
 * setters, so outside this class only reflection, such as a JSON serializer, can read them; a
 * field never set stays null.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 拉取配置的请求参数，以 JSON 形式放进请求地址
 */
public class GetConfParam {

    private String appVer;
    private String channelID;
    private String mobileModel;
    private String mobileOSVer;
    private String mobileType;

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileOSVer(String mobileOSVer) {
        this.mobileOSVer = mobileOSVer;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
