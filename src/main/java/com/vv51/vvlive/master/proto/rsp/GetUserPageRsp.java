/*
 * Response for a user's page: the UserInfo, top fans, whether the user is live and the live's
 * PushLiveInfo, each a public field with accessors.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 个人页
 */
public class GetUserPageRsp extends VVProtoRsp {

    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 超级粉丝列表
     */
    public List<SendTicket> topFansList;

    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }

    /**
     * 是否直播 0否 1是
     */
    public boolean isLiving;

    /**
     * Under JavaBeans naming, isLiving() and setLiving() expose this flag as a property called
     * living, not isLiving.
     */
    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    /**
     * 直播信息
     */
    public PushLiveInfo liveInfo;

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}
