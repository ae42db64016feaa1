/*
 * Read-state message of type 2 with only getters, so text stays null and read stays false.
 */
package com.vv51.vvlive.db.data.message;

public class ReadMessage extends BaseMessage {

	private String text;

	private boolean read;

	public ReadMessage() {
		type = 2;
		read = false;
	}

	public String getText() {
		return text;
	}

	public boolean isRead() {
		return read;
	}
}
