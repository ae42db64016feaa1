/*
 * Describes one live room: the host's identity, level and vip data, place, topic, audience
 * counters, times and state, plus the addresses and edge server data for playing or pushing the
 * stream. Every field but videoIp is public, so the getters and the few setters are not the only
 * access. createUserInfo and toPushLiveInfo move data to UserInfo and from LineLiveInfoRsp, and
 * each copies only some of the fields.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间信息（直播列表、推送、进房）
 */
public class PushLiveInfo implements Serializable {

    public long liveID;
    public long userID;
    public long userIDExt;
    public String userImg;
    public String nickName;
    public int audit;
    public short gender;
    /**
     * level is a short here and is passed as it is to UserInfo.setLevel in createUserInfo.
     */
    public short level;
    public String levelName;
    public String levelImgUrl;
    public String customVipAuthName;
    public String vipImgUrl;
    /**
     * getVip returns this array itself, and createUserInfo passes the same array on, so a change
     * to it shows in both places.
     */
    public int[] vip;
    public String position;
    public String province;
    public String country;
    public String topic;
    public List<String> topicList;
    public String description;
    public int onlineCount;
    public int maxOnlineCount;
    public int watchedCount;
    public int replayCount;
    public long totalTicket;
    public long createTime;
    public long startTime;
    public long endTime;
    public int state;
    public int type;
    public int videoType;
    public String videoUrl;
    public String shareUrl;
    public String shareCard;
    public String pushStreamUrl;
    public String streamUrl;
    public String serverIP;
    /**
     * roomID has no getter; read it through the public field.
     */
    public long roomID;
    public long mediaID;
    public String edgeServerIP;
    /**
     * Edge server ports come as a minimum and a maximum; both are ints and default to 0.
     */
    public int edgeServerMinPort;
    public int edgeServerMaxPort;
    /**
     * An int with a getter and a setter; toPushLiveInfo copies it from the room info along with
     * the edge address and ports.
     */
    public int useEdgeIP;
    public short fansRankState;
    public short fansRankMonthState;
    /**
     * Short wrappers, unlike the short rank states above, so these two can be null.
     */
    public Short saleNumberState;
    public Short starLiveState;
    /**
     * May be null; getIntimatepics returns this list itself.
     */
    public List<IntImatepic> intimatepics;

    /** IP resolved on the client from streamUrl; not sent by the server. */
    private String videoIp;

    public long getLiveID() {
        return liveID;
    }

    public void setLiveID(long liveID) {
        this.liveID = liveID;
    }

    public long getUserID() {
        return userID;
    }

    public long getUserIDExt() {
        return userIDExt;
    }

    public void setUserIDExt(long userIDExt) {
        this.userIDExt = userIDExt;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getNickName() {
        return nickName;
    }

    public short getLevel() {
        return level;
    }

    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public int[] getVip() {
        return vip;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public long getTotalTicket() {
        return totalTicket;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareCard() {
        return shareCard;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * Replaces the stream address. videoIp is not cleared here, so an IP resolved from the old
     * address stays until setVideoIp is called.
     */
    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public long getMediaID() {
        return mediaID;
    }

    public String getEdgeServerIP() {
        return edgeServerIP;
    }

    public int getEdgeServerMinPort() {
        return edgeServerMinPort;
    }

    public int getEdgeServerMaxPort() {
        return edgeServerMaxPort;
    }

    public int getUseEdgeIP() {
        return useEdgeIP;
    }

    public void setUseEdgeIP(int useEdgeIP) {
        this.useEdgeIP = useEdgeIP;
    }

    public short getFansRankState() {
        return fansRankState;
    }

    public short getFansRankMonthState() {
        return fansRankMonthState;
    }

    public Short getSaleNumberState() {
        return saleNumberState;
    }

    public List<IntImatepic> getIntimatepics() {
        return intimatepics;
    }

    public String getVideoIp() {
        return videoIp;
    }

    /**
     * videoIp is private, so this setter and getVideoIp are the only way to reach it.
     */
    public void setVideoIp(String videoIp) {
        this.videoIp = videoIp;
    }

    /**
     * Builds a partial UserInfo for identity views: nickname, user ID, vip and level.
     */
    public UserInfo createUserInfo() {
        // Sets only the nickname, user id, vip and level; every other UserInfo field keeps what
        // new UserInfo() gave it.
        UserInfo info = new UserInfo();
        info.setNickName(nickName);
        info.setUserID(userID);
        info.setVip(vip);
        info.setLevel(level);
        return info;
    }

    /**
     * Copies the fields that the online room info shares with a live list entry.
     */
    public static PushLiveInfo toPushLiveInfo(LineLiveInfoRsp rsp) {
        // Builds a fresh PushLiveInfo and only reads rsp.
        PushLiveInfo info = new PushLiveInfo();
        // rsp and rsp.live must not be null; otherwise the first field read throws
        // NullPointerException.
        LineLiveInfoRsp.LiveInfo live = rsp.live;
        // Copies field by field. levelName, levelImgUrl, customVipAuthName, vipImgUrl, vip,
        // totalTicket, serverIP, the two fans rank states, intimatepics and videoIp are not set
        // and keep their defaults of null or 0.
        info.liveID = live.liveID;
        info.roomID = live.roomID;
        info.userID = live.userID;
        info.userIDExt = live.userIDExt;
        info.userImg = live.userImg;
        info.nickName = live.nickName;
        info.gender = live.gender;
        info.level = live.level;
        info.audit = live.audit;
        info.createTime = live.createTime;
        info.startTime = live.startTime;
        info.endTime = live.endTime;
        info.position = live.position;
        info.province = live.province;
        info.country = live.country;
        info.topic = live.topic;
        // The topic list is the same object as in rsp.live, not a copy.
        info.topicList = live.topicList;
        info.description = live.description;
        info.onlineCount = live.onlineCount;
        info.maxOnlineCount = live.maxOnlineCount;
        info.watchedCount = live.watchedCount;
        info.replayCount = live.replayCount;
        info.state = live.state;
        info.type = live.type;
        info.videoType = live.videoType;
        info.videoUrl = live.videoUrl;
        info.shareUrl = live.shareUrl;
        info.shareCard = live.shareCard;
        info.pushStreamUrl = live.pushStreamUrl;
        info.streamUrl = live.streamUrl;
        info.mediaID = live.mediaID;
        info.edgeServerIP = live.edgeServerIP;
        info.edgeServerMinPort = live.edgeServerMinPort;
        info.edgeServerMaxPort = live.edgeServerMaxPort;
        info.useEdgeIP = live.useEdgeIP;
        info.saleNumberState = live.saleNumberState;
        // starLiveState has no getter; it is copied here and read through the public field.
        info.starLiveState = live.starLiveState;
        return info;
    }
}
