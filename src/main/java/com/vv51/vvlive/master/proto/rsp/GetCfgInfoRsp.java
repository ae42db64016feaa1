/*
 * Configuration response holding share text templates, image and description URLs, auth
 * description texts, posting state values, service ids and upload-log settings. Boolean settings
 * use nullable Boolean wrappers, and their getters turn null into false. The other getters return
 * fields unchanged, so they may return null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetCfgInfoRsp extends VVProtoRsp{

    public String shareTitle;
    public String shareDesFormat;
    public String shareDesFormatForWeiXin;
    public String shareDesFormatForSina;
    public String shareDesFormatForQQ;
    public String shareDesFormatForQQZone;
    public String shareDesFormatForWeiXinFriendCircle;
    public String starLiveImgUrl;
    public String starLiveDescriptionUrl;
    public String saleNumberUrl;
    public String saleNumberImgUrl;
    public String saleNumberDescriptionUrl;
    public String vvAuthDesc; //VV号格式描述
    public String realNameAuthDesc; //实名制认证格式描述
    public String liveAuthAlertDesc; //直播权限检测错误文案描述
    public String familyVipImgPrefix;
    /**
     * Primitive shorts, so an absent value reads as 0 rather than null.
     */
    public short postCommentState;
    public short postContentState;
    public short postLiveRoomMsgState;
    public String submitPhoneNumDesc;

    /**
     * The wrapper type keeps a missing value as null; getIsPubTest maps that null to false.
     */
    public Boolean isPubTest;

    /**
     * May be null. getImServiceIds returns this same array reference, so changing its elements
     * changes this response.
     */
    public Long[] imServiceIds;

    /**
     * Same null-as-false handling as isPubTest, through getAuthenBeforLvieStatus and
     * getAlertBeforePayStatus.
     */
    public Boolean authenBeforLvieStatus;
    public Boolean alertBeforePayStatus;
    /**
     * getUploadLogConfItems returns this same list reference, which may be null.
     */
    public List<UploadLogConfItem> mUploadLogConfItems;

    public String bulletScreenPriceDesFormat;
    public String shareDialogBottomText;


    public boolean getIsPubTest()
    {
        // A missing value yields false, e.g. null gives false and Boolean.TRUE gives true.
        return (isPubTest == null) ? false : isPubTest.booleanValue();
    }

    public Long[] getImServiceIds()
    {
        return imServiceIds;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesFormat() {
        return shareDesFormat;
    }

    public String getShareDesFormatForWeiXin() {
        return shareDesFormatForWeiXin;
    }

    public String getShareDesFormatForSina() {
        return shareDesFormatForSina;
    }

    public String getShareDesFormatForQQ() {
        return shareDesFormatForQQ;
    }

    public String getShareDesFormatForQQZone() {
        return shareDesFormatForQQZone;
    }

    public String getShareDesFormatForWeiXinFriendCircle() {
        return shareDesFormatForWeiXinFriendCircle;
    }

    public boolean getAuthenBeforLvieStatus() {
        return authenBeforLvieStatus == null ? false : authenBeforLvieStatus.booleanValue();
    }

    public boolean getAlertBeforePayStatus() {
        return alertBeforePayStatus == null ? false : alertBeforePayStatus.booleanValue();
    }

    public List<UploadLogConfItem> getUploadLogConfItems() {
        return mUploadLogConfItems;
    }

    public String getBulletScreenPriceDesFormat() {
        return bulletScreenPriceDesFormat;
    }

    public String getShareDialogBottomText() {
        return shareDialogBottomText;
    }

    public String getSaleNumberImgUrl() {
        return saleNumberImgUrl;
    }

    public String getStarLiveImgUrl() {
        return starLiveImgUrl;
    }

    public String getStarLiveDescriptionUrl() {
        return starLiveDescriptionUrl;
    }

    public String getSaleNumberUrl() {
        return saleNumberUrl;
    }

    public String getSaleNumberDescriptionUrl() {
        return saleNumberDescriptionUrl;
    }

    public String getRealNameAuthDesc() {
        return realNameAuthDesc;
    }

    public String getVvAuthDesc() {
        return vvAuthDesc;
    }

    public String getLiveAuthAlertDesc() {
        return liveAuthAlertDesc;
    }

    public String getFamilyVipImgPrefix() {
        return familyVipImgPrefix;
    }

    /**
     * Only the family VIP prefix, the three posting states and the phone-number text have setters.
     * Every field is public, so the rest can be written directly.
     */
    public void setFamilyVipImgPrefix(String familyVipImgPrefix) {
        this.familyVipImgPrefix = familyVipImgPrefix;
    }

    public short getPostCommentState() {
        return postCommentState;
    }

    public void setPostCommentState(short postCommentState) {
        this.postCommentState = postCommentState;
    }

    public short getPostContentState() {
        return postContentState;
    }

    public void setPostContentState(short postContentState) {
        this.postContentState = postContentState;
    }

    public short getPostLiveRoomMsgState() {
        return postLiveRoomMsgState;
    }

    public void setPostLiveRoomMsgState(short postLiveRoomMsgState) {
        this.postLiveRoomMsgState = postLiveRoomMsgState;
    }

    public String getSubmitPhoneNumDesc() {
        return submitPhoneNumDesc;
    }

    public void setSubmitPhoneNumDesc(String submitPhoneNumDesc) {
        this.submitPhoneNumDesc = submitPhoneNumDesc;
    }
}
