/*
 * Image message of type 21 whose URLs, dimensions and format are all strings that start empty.
 * Width and height are kept as text, not numbers, and only setters exist.
 */
package com.vv51.vvlive.db.data.message;

public class ImageMessage extends BaseMessage {
	private String thumbUrl;
	private String originUrl;
	private String width;
	private String height;
	private String format;
	
	public ImageMessage() {
		type = 21;
		thumbUrl = "";
		originUrl = "";
		width = "";
		height = "";
		format = "";
	}
	
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setFormat(String format) {
		this.format = format;
	}
}
