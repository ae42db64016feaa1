/*
 * Plain holder for an item's send and acknowledgement times plus attached image info; none of the
 * database classes here store it.
 */
package com.vv51.vvlive.db.entity;

import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;

public class ChatSessionInfo {
	private long sendTime;
	private long ackTime;
	
	private ChatMsgCustomImageInfo image;
	
	/**
	 * Public field read and written directly, starting false.
	 */
	public boolean sent = false;
	
	public long getSendTime() {
		return sendTime;
	}
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
	public long getAckTime() {
		return ackTime;
	}
	public void setAckTime(long ackTime) {
		this.ackTime = ackTime;
	}
	public ChatMsgCustomImageInfo getImage() {
		return image;
	}
	public void setImage(ChatMsgCustomImageInfo image) {
		this.image = image;
	}
	
	
	
	
}
