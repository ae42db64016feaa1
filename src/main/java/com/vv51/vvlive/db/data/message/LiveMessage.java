/*
 * Live-room message of type 22 describing a room, its anchor, cover, stream URL, start time,
 * status and viewer count. The constructor puts an empty string in every text field and zero in
 * viewers, so fields are not null unless a setter stores null. Start time and status stay plain
 * strings that this class never parses.
 */
package com.vv51.vvlive.db.data.message;

public class LiveMessage extends BaseMessage {
	private String roomId;
	private String roomName;
	private String anchorName;
	private String cover;
	private String liveUrl;
	private String startTime;
	private String status;
	private long viewers;
	
	public LiveMessage() {
		type = 22;
		roomId = "";
		roomName = "";
		anchorName = "";
		cover = "";
		liveUrl = "";
		startTime = "";
		status = "";
		viewers = 0;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setViewers(long viewers) {
		this.viewers = viewers;
	}
}
