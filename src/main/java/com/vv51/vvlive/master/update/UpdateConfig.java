/*
 * Holds the device and app details that checkUpdateWithResult sends as the update-check request,
 * plus the folder and file name the update APK is saved under. Every field starts as a non-null
 * string, so an instance that is never filled in still produces a complete request with empty
 * values and channel "0".
 */
package com.vv51.vvlive.master.update;

public class UpdateConfig {
    private String userId = "";
    private String mobileType = "";
    private String mobileOsVersion = "";
    private String mobileModel = "";
    private String appVersion = "";
    private String channelId = "0";
    /**
     * Empty until set; UpdateManager copies it into DownloadState's file path and downloads the
     * APK into it.
     */
    private String downloadDir = "";
    /**
     * Has no setter, so every APK download, signature check and install uses this name inside
     * downloadDir.
     */
    private String apkName = "vvlive.apk";
    private String extraInfo = "";


    public String getApkName() {
        return apkName;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobileOsVersion() {
        return mobileOsVersion;
    }

    public void setMobileOsVersion(String mobileOsVersion) {
        this.mobileOsVersion = mobileOsVersion;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
