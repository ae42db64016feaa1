/*
 * Row in a user's live list: host identity, live location, cover, topic, status and counts. Every
 * number is boxed, so missing values stay null, and times are held as Long values.
 */
package com.vv51.vvlive.master.proto.rsp;

public class MyLiveListInfo {
    public Long userID;
    public String nickName;
    public String userImg;
    public String gender;

    public Long liveID;
    public String province;
    public String position;
    public String liveCover;
    public String topic;
    public Integer state;
    public Integer audit;
    public String description;
    public Integer level;
    public Integer onlineCount;
    public Long startTime;
    public Long endTime;
    public Long createTime;

    public Integer liveSize;

}
