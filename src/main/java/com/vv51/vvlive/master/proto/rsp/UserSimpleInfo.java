/*
 * Serializable basic user profile: id, image, nickname, gender, signature, level data and VIP and
 * family fields. Every getter returns the stored value as-is, so boxed fields may be null.
 * createUserInfo copies part of the profile into a UserInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

public class UserSimpleInfo implements Serializable
{
    private Long userId; //用户ID

    private String userImg; //用户图像

    private String nickName; //昵称

    private Short gender;//女：1，男：2，不洗脑：0

    private String description; //个性签名

    /**
     * Boxed, so an unset level reads as null here; this class does not turn it into 0.
     */
    private Short level; //新用户 ，1-59 的等级 + 新用户=。0 用户为 60 级使用 61 表示

    private String levelName; //用户等级为 1-60级使用,61级时levelName=等级称号

    private String levelImgUrl; //等级图片

    private String vipAuthName;

    private String vipImgUrl;

    private String customVipAuthName;

    private Long userIdExt;

    /**
     * Stored and returned by reference, with no copy.
     */
    private int[] vip;

    private int family;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw value, so callers must handle null themselves.
     */
    public Short getGender() {
        return gender;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public String getUserImg()
    {
        return userImg;
    }

    public void setUserImg(String userImg)
    {
        this.userImg = userImg;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
       this.nickName = nickName;
    }

    /**
     * Can return null; createUserInfo passes that null straight on.
     */
    public Short getLevel() {
        return level;
    }

    public void setLevel(Short level)
    {
        this.level = level;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public String getLevelImgUrl()
    {
        return levelImgUrl;
    }

    public void setLevelImgUrl(String levelImgUrl)
    {
        this.levelImgUrl = levelImgUrl;
    }

    public String getVipAuthName()
    {
        return vipAuthName;
    }

    public void setVipAuthName(String vipAuthName)
    {
        this.vipAuthName = vipAuthName;
    }

    public String getCustomVipAuthName()
    {
        return customVipAuthName;
    }

    public void setCustomVipAuthName(String customVipAuthName)
    {
        this.customVipAuthName = customVipAuthName;
    }

    public String getVipImgUrl()
    {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl)
    {
        this.vipImgUrl = vipImgUrl;
    }

    public Long getUserIdExt()
    {
        return userIdExt;
    }

    public void setUserIdExt(Long userIdExt)
    {
        this.userIdExt = userIdExt;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int[] getVip() {
        return vip;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    /**
     * Builds a new UserInfo from nickname, family, vip and level only; the user id, images, gender
     * and description are not copied. The vip array goes over as the same reference, and a null
     * level reaches UserInfo.setLevel unchanged.
     */
    public com.vv51.vvlive.master.proto.rsp.UserInfo createUserInfo() {
        com.vv51.vvlive.master.proto.rsp.UserInfo info = new com.vv51.vvlive.master.proto.rsp.UserInfo();
        info.setNickName(getNickName());
        info.setFamily(getFamily());
        info.setVip(getVip());
        info.setLevel(getLevel());
        return info;
    }

}
