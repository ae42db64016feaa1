/*
 * Response holding one live session's LiveInfo plus a top-level useEdgeIP flag. It also has an
 * enum for decoding the int state code and a static helper that copies the nested live data field
 * by field into a new PushLiveInfo. The helper reads only resp.live, so the outer useEdgeIP field
 * is never part of the copy.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class QueryLiveInfoRsp extends VVProtoRsp{
	
	public static enum LiveState{
		NotOpen, //未开播
		Living,	 //直播中
		Close,   //已关播
		Replay; //重播
		
		/**
		 * Maps the int codes 0 to 3 onto the four constants in declaration order, e.g. valueOf(1)
		 * gives Living. Any other code, such as 4 or -1, yields null, so callers must null-check
		 * before switching on the result.
		 */
		public static LiveState valueOf(int value) {
	        switch (value) {
	        case 0: return NotOpen;
	        case 1: return Living;
	        case 2: return Close;
	        case 3: return Replay;
	        default: return null;
	        }
	    };
	}
	
	/**
	 * A non-static inner class, so every LiveInfo instance is bound to an enclosing
	 * QueryLiveInfoRsp.
	 */
	public class LiveInfo
	{
		public long liveID;
		public long userID;
		public long userIDExt;
		public String userImg;
		public String nickName;
		public int audit;
	    public short gender;
		public int level;
		public int useEdgeIP;
		public String levelName;
		public String levelImgUrl;
		public String customVipAuthName;
		public String vipImgUrl;
		public String province;
		public String country;
		public String topic;
		public String position;
		public String description;
		public String pushStreamType;
		public int onlineCount;
		public long createTime;
		public long startTime;
		public long endTime;
		public int state;
		public String videoUrl;
		public String shareUrl;
		public int type;
		public int property;
		public int maxOnlineCount;
		public int watchedCount;
		public int receiverTicketCount;
		public int hotRank;
		public String pushStreamUrl;
		public String streamUrl;
		public String shareCard;
		public String serverIP;
		public int roomID;
		public int mediaID;
		public int videoType;
		public List<String> topicList;
        public String edgeServerIP;
        public int edgeServerMinPort;
        public int edgeServerMaxPort;
		public short fansRankState;
		public short fansRankMonthState;

	}
	
	public LiveInfo live;
	public int useEdgeIP;

	/**
	 * Returns null for a null response. A non-null response must have a non-null live, since the
	 * first copy dereferences resp.live. The fields country, pushStreamType, property,
	 * receiverTicketCount and hotRank are not copied.
	 */
	public static PushLiveInfo packToPushLiveInfo(QueryLiveInfoRsp resp){
		PushLiveInfo pinfo = null;
		if(resp != null){
			pinfo = new PushLiveInfo();
			
			pinfo.liveID = resp.live.liveID;
			pinfo.userID = resp.live.userID;
			pinfo.userIDExt = resp.live.userIDExt;
			pinfo.userImg = resp.live.userImg;
			pinfo.nickName = resp.live.nickName;
			pinfo.audit = resp.live.audit;
			// The narrowing cast keeps only the low 16 bits, so a level of 70000 would become
			// 4464.
			pinfo.level = (short)resp.live.level;
			pinfo.gender = resp.live.gender;
			pinfo.position = resp.live.position;
			pinfo.province = resp.live.province;
			pinfo.topic = resp.live.topic;
			pinfo.description = resp.live.description;
			pinfo.onlineCount = resp.live.onlineCount;
			pinfo.createTime = resp.live.createTime;
			pinfo.startTime = resp.live.startTime;
			pinfo.endTime = resp.live.endTime;
			pinfo.state = resp.live.state;
			pinfo.videoUrl = resp.live.videoUrl;
			pinfo.shareUrl = resp.live.shareUrl;
			pinfo.type = resp.live.type;
			pinfo.maxOnlineCount = resp.live.maxOnlineCount;
			pinfo.watchedCount = resp.live.watchedCount;
			pinfo.pushStreamUrl = resp.live.pushStreamUrl;
			pinfo.streamUrl = resp.live.streamUrl;
			pinfo.shareCard = resp.live.shareCard;
			pinfo.serverIP = resp.live.serverIP;
			pinfo.roomID = resp.live.roomID;
			pinfo.mediaID = resp.live.mediaID;
			pinfo.customVipAuthName = resp.live.customVipAuthName;
			pinfo.vipImgUrl=resp.live.vipImgUrl;
			pinfo.levelName = resp.live.levelName;
			pinfo.levelImgUrl = resp.live.levelImgUrl;
            // The list reference is shared, not copied, so later changes to the list show through
            // both objects.
            pinfo.topicList = resp.live.topicList;
            pinfo.videoType = resp.live.videoType;
            pinfo.edgeServerIP = resp.live.edgeServerIP;
            pinfo.edgeServerMinPort = resp.live.edgeServerMinPort;
            pinfo.edgeServerMaxPort = resp.live.edgeServerMaxPort;
			// Takes the nested live.useEdgeIP, not this response's own useEdgeIP field.
			pinfo.useEdgeIP = resp.live.useEdgeIP;
			pinfo.fansRankMonthState = resp.live.fansRankMonthState;
			pinfo.fansRankState = resp.live.fansRankState;
		}
		
		return pinfo;
	}
}
