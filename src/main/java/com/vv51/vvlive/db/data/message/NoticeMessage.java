/*
 * Notice message of type 1 holding one content string, null until set.
 */
package com.vv51.vvlive.db.data.message;

public class NoticeMessage extends BaseMessage {

	private String content;

	public NoticeMessage() {
		type = 1;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
