/*
 * Card message of type 20 whose five text fields start as empty strings, not null. Setters
 * overwrite them, null included, and the class declares no getters.
 */
package com.vv51.vvlive.db.data.message;

public class CardMessage extends BaseMessage {
	private String nickname;
	private String avatar;
	private String title;
	private String subtitle;
	private String url;
	
	public CardMessage() {
		type = 20;
		nickname = "";
		avatar = "";
		title = "";
		subtitle = "";
		url = "";
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
