/*
 * Share message of type 70 whose title, URL and content stay null until set;
 * MessageList.getShareMessages collects these from a mixed list.
 */
package com.vv51.vvlive.db.data.message;

public class ShareMessage extends BaseMessage {
	private String title;
	
	private String url;
	
	private String content;

	public ShareMessage() {
		type = 70;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
