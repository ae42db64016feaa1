/*
 * Profile message of type 30 whose four string fields start empty. Gender is free text, not a
 * fixed set, and the class has only setters.
 */
package com.vv51.vvlive.db.data.message;

public class ProfileMessage extends BaseMessage {
	private String nickname;
	private String avatar;
	private String signature;
	private String gender;
	
	public ProfileMessage() {
		type = 30;	
		nickname = "";
		avatar = "";
		signature = "";
		gender = "";
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
}
