/*
 * Response to creating a live room. It bundles room and media info, share text and link, the
 * room's ids and state, and push-stream details.
 */
package com.vv51.vvlive.master.proto.rsp;

// 创建直播间回复信息
public class CreateLiveRsp extends VVProtoRsp {
	public RoomInfo roomInfo;
	public MediaInfo mediaInfo;

	public String shareCard;
	public String shareUrl;
	public int state;
	public int liveID;
	public int islocation; // 是否在房间中定位
	public String liveConfig;
	public String pushStreamUrl; // 将房间推流地址加到创建直播房间credit的返回值中
	public String pushStreamType;

}
