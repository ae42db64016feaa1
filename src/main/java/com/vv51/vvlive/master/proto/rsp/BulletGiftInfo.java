/*
 * Extends GiftInfo with bullet-comment gift settings: PC image and effect package paths, each
 * paired with an MD5 string, state flags, a diamond cap, a gift type code, broadcast text and four
 * text and shadow colours. Every added field is private and has one plain getter and setter.
 * Nothing is validated, so any int, or any string including null, is stored exactly as given.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 弹幕礼物信息
 *
 */
public class BulletGiftInfo extends GiftInfo {
    /**-0：不使用1 : 使用*/
    private int isShowFace;
    /**新增加 不能使用于其他地方512G的大文件是不是只能PC请求*/
    private String smallImagePC;
    /**这边暂时不使用*/
    private String smallImagePCMd5;
    /**
     * An int count that is only stored and returned here, with no arithmetic or bounds.
     */
    private int liveOwnerGettedDiamond;
    /**弹幕新增加特效*/
    private String giftPacketPC;
    /**
     * Holds the MD5 string for giftPacketPC. This class neither computes nor compares it, so
     * whoever sets the path must set the matching MD5 in the same step.
     */
    private String giftPacketPCMd5;
    /**
     * state and clientState are separate fields, and setting one never updates the other.
     */
    private int state;// 状态
    private int clientState;// 用户是否可用，用户端的状态通礼物列表端的状态保持一致
    private int experienceID;
    /**
     * Stored as an int, so it defaults to 0 when the response leaves it out.
     */
    private int maxDiamondPrice;
    /**0普通礼物；1弹幕礼物2:喇叭礼物4:连句弹幕礼物；-1:无购买弹幕礼物*/
    private int giftType;
    /**全体禁言大喇叭文本内容*/
    private String pushText;
    /**文本颜色、字体阴影色、头像颜色、头像阴影色*/
    private String nickFontColor;
    /**
     * All four colour fields are plain strings. Nothing here parses them, so any format is
     * accepted and passed through unchanged.
     */
    private String nickShadowFontColor;
    private String textFontColor;
    private String textShadowFontColor;

    public int getClientState() {
        return clientState;
    }

    public void setClientState(int clientState) {
        this.clientState = clientState;
    }

    public int getExperienceID() {
        return experienceID;
    }

    public void setExperienceID(int experienceID) {
        this.experienceID = experienceID;
    }

    public String getGiftPacketPC() {
        return giftPacketPC;
    }

    public void setGiftPacketPC(String giftPacketPC) {
        this.giftPacketPC = giftPacketPC;
    }

    public String getGiftPacketPCMd5() {
        return giftPacketPCMd5;
    }

    public void setGiftPacketPCMd5(String giftPacketPCMd5) {
        this.giftPacketPCMd5 = giftPacketPCMd5;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Stores any int. Nothing here checks the value against the codes 0, 1, 2, 4 and -1 listed on
     * the field.
     */
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getIsShowFace() {
        return isShowFace;
    }

    public void setIsShowFace(int isShowFace) {
        this.isShowFace = isShowFace;
    }

    public int getLiveOwnerGettedDiamond() {
        return liveOwnerGettedDiamond;
    }

    public void setLiveOwnerGettedDiamond(int liveOwnerGettedDiamond) {
        this.liveOwnerGettedDiamond = liveOwnerGettedDiamond;
    }

    public int getMaxDiamondPrice() {
        return maxDiamondPrice;
    }

    public void setMaxDiamondPrice(int maxDiamondPrice) {
        this.maxDiamondPrice = maxDiamondPrice;
    }

    public String getNickFontColor() {
        return nickFontColor;
    }

    public void setNickFontColor(String nickFontColor) {
        this.nickFontColor = nickFontColor;
    }

    public String getNickShadowFontColor() {
        return nickShadowFontColor;
    }

    public void setNickShadowFontColor(String nickShadowFontColor) {
        this.nickShadowFontColor = nickShadowFontColor;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public String getSmallImagePC() {
        return smallImagePC;
    }

    public void setSmallImagePC(String smallImagePC) {
        this.smallImagePC = smallImagePC;
    }

    public String getSmallImagePCMd5() {
        return smallImagePCMd5;
    }

    public void setSmallImagePCMd5(String smallImagePCMd5) {
        this.smallImagePCMd5 = smallImagePCMd5;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTextFontColor() {
        return textFontColor;
    }

    public void setTextFontColor(String textFontColor) {
        this.textFontColor = textFontColor;
    }

    public String getTextShadowFontColor() {
        return textShadowFontColor;
    }

    public void setTextShadowFontColor(String textShadowFontColor) {
        this.textShadowFontColor = textShadowFontColor;
    }
}
