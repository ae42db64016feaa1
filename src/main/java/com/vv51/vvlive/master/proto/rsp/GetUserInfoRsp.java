/*
 * Response for a user's personal page: the UserInfo, family logo, video count, gains, recharge
 * account, live count and top fans list. Every field is public and also has a plain getter and
 * setter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 个人页
 */
public class GetUserInfoRsp extends VVProtoRsp {

    public Integer familyLogo; //-1: 表示未加入家族；其他: 表示已加入家族logo id

    /**
     * 个人视频数量
     */
    public long videoCount;

    /**
     * Returns the boxed value as it is; it can be null as well as -1, so unbox it only after a
     * null check.
     */
    public Integer getFamilyLogo() {
        return familyLogo;
    }

    public void setFamilyLogo(Integer familyLogo) {
        this.familyLogo = familyLogo;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 收获
     */
    public long gains;


    public long getGains() {
        return gains;
    }

    public void setGains(long gains) {
        this.gains = gains;
    }

    /**
     * 充值
     */
    public long account;

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    /**
     * 直播
     */
    public long liveSize;

    public long getLiveSize() {
        return liveSize;
    }

    public void setLiveSize(long liveSize) {
        this.liveSize = liveSize;
    }

    /**
     * 超级粉丝列表
     */
    public List<SendTicket> topFansList;

    /**
     * Returns the list held by this response, not a copy, so changes made through it show up in
     * later reads.
     */
    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }

}
