/*
 * Response describing a live room: live, room and media sections, plus a live configuration that
 * arrives as a JSON string. The JSON is not parsed on arrival. A caller must invoke
 * createLiveConfig before getLiveConfig returns anything, because the parsed LiveConfig is cached
 * in a private field that only createLiveConfig writes.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * 在线直播间信息
 */
public class LineLiveInfoRsp extends VVProtoRsp {
    public LiveInfo live;
    public RoomInfo roomInfo;
    public MediaInfo mediaInfo;

    //JSON 格式的 LiveConfig
    public String liveConfig;
    /**
     * Parsed form of liveConfig. It stays null until createLiveConfig succeeds, and it keeps an
     * earlier result if a later call gets an empty string or JSON that Gson rejects.
     */
    private LiveConfig mLiveConfig;

    /**
     * Parses liveConfig with Gson only when TextFormat.isEmpty reports it non-empty. Any parse
     * exception is caught and dropped, so a failure is silent and leaves mLiveConfig unchanged.
     */
    public void createLiveConfig() {
        if (!TextFormat.isEmpty(liveConfig)) {
            Gson gson = new Gson();
            try {
                mLiveConfig = gson.fromJson(liveConfig, new TypeToken<LiveConfig>() {
                }.getType());
            }catch(Exception e){}
        }
    }

    /**
     * Returns the cached result of createLiveConfig, or null if that was never called or never
     * parsed anything.
     */
    public LiveConfig getLiveConfig() {
        return mLiveConfig;
    }


    /**
     * Non-static inner class, so creating one directly in code needs an enclosing LineLiveInfoRsp
     * instance.
     */
    public class LiveInfo {
        public long liveID;

        public long roomID;

        /**
         * 创建时间
         */
        public long createTime;

        /**
         * 街道
         */
        public String position;
        /**
         * 城市
         */
        public String city;
        /**
         * 直播主题
         */
        public String topic;

        /**
         * 省份
         */
        public String province;
        /**
         * 国家
         */
        public String country;


        /**
         * 直播间描述
         */
        public String description;
        /**
         * 在线人数
         */
        public int onlineCount;
        /**
         * 历史最高在线人数
         */
        public int maxOnlineCount;
        /**
         * 观看人数
         */
        public int watchedCount;

        /**
         * 直播间状态
         */
        public int state;

        /**
         * 直播间属性
         */
        public int property;

        /**
         * 开播时间
         */
        public long startTime;

        public long endTime;

        public long mediaID;

        public String edgeServerIP;

        public int audit;
        public String shareUrl;
        public String shareCard;

        public int receiverTicketCount;
        public String videoUrl;
        public int type;

        public String videoUrlH5;
        public String pushStreamUrl;
        public String pushStreamType;

        public String streamUrl;

        public String nickName;
        public short gender;

        public int isLastNew;
        public int isHot;
        public int hotRank;

        public String liveCover;
        public int videoType;
        /**
         * Boxed Short, like saleNumberState below, so it can be null, unlike the primitive fields
         * around it.
         */
        public Short starLiveState;
        public Short saleNumberState;
        public int isShow;
        public int replayCount;

        public String userImg;

        public int useEdgeIP;
        public int edgeServerMinPort;
        public int edgeServerMaxPort;
        public short level;
        public List<String> topicList;
        public long userID;
        public long userIDExt;

    }

}
