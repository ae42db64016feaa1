/*
 * Stream message whose subtype string decides which of isRoom and isGvideo returns true; setParams
 * stores the given map itself and getParams returns it.
 */
package com.vv51.vvlive.db.data.message;

import java.util.HashMap;

/*
 * 流消息, type 500
 * subtype: room/gvideo
 * params: 类型下相关参数
 */
public class StreamMessage extends BaseMessage {
	private String streamType;
	private HashMap<String,String> params;
	
	public StreamMessage() {
		type = 500;
	}
	
	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}
	
	public HashMap<String,String> getParams() {
		return params;
	}
	
	public void setParams(HashMap<String,String> params) {
		this.params = params;
	}
	
	/**
	 * Comparing from the constant means a null streamType gives false instead of throwing; the two
	 * strings match the segment types MessageParser assigns.
	 */
	public boolean isRoom() {
		if ("room".equals(streamType)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isGvideo() {
		if ("gvideo".equals(streamType)) {
			return true;
		} else {
			return false;
		}
	}
}
