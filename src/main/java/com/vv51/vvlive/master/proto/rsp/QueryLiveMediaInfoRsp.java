/*
 * Response extending VVProtoRsp with media info, a live id string, a state and room info.
 */
package com.vv51.vvlive.master.proto.rsp;

public class QueryLiveMediaInfoRsp extends VVProtoRsp{

	public MediaInfo mediaInfo;
	public String liveID;
	public int state;
	public RoomInfo roomInfo;
	
}
