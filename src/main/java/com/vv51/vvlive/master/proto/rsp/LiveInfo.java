/*
 * Plain data holder for a live room: room, live and host ids, stream and push URLs, counts, state,
 * and start and end times. Every field is a boxed or reference type, so any of them can be null
 * when not filled. Unlike LineLiveInfoRsp.LiveInfo, times here are Date objects rather than longs,
 * and gender is a String.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.Date;

/**
 * 直播间信息
 */
public class LiveInfo {

    /**
     * 直播间ID
     */
    public Long roomID;
    /**
     * 直播ID
     */
    public Long liveID;

    /**
     * 主播ID
     */
    public Long userID;

    /**
     * 主播头像
     */
    public String userImag;

    /**
     * 性别
     */
    public String gender;

    /**
     * 直播主题
     */
    public String topic;

    /**
     * 直播间状态
     */
    public Short state;

    /**
     * 直播房间流媒体Id
     */
    public Long audioMediaId;

    /**
     * 开播时间
     */
    public Date startTime;

    /**
     * 主播位置
     */
    public String position;

    /**
     * 视频媒体ID
     */
    public Long videoMediaId;

    /**
     * 房间管理员列表
     */
    public String roomAdmins;

    /**
     * 在线人数
     */
    public Integer onlineCount;
    /**
     * 观看人数
     */
    public Integer watchedCount;
    /**
     * 历史最高在线人数
     */
    public Integer maxOnlineCount;
    /**
     * 直播间描述
     */
    public String description;
    /**
     * 停播时间
     */
    public Date endTime;

    /**
     * 直播房间录播地址
     */
    public String videoUrl;

    public String streamUrl;
    /**
     * 推流地址
     */
    public String pushStreamUrl;

    public String pushStreamType;

    /**
     * 直播类型
     */
    public Short type;




}
