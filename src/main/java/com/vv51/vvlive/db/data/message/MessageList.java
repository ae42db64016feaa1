package com.vv51.vvlive.db.data.message;

import java.util.ArrayList;

public class MessageList {
	/**
	 * Set on its own; nothing here keeps it equal to messages.size().
	 */
	private int count;
	ArrayList<BaseMessage> messages;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public ArrayList<BaseMessage> getMessages() {
		return messages;
	}
	public void setMessages(ArrayList<BaseMessage> messages) {
		this.messages = messages;
	}
}
