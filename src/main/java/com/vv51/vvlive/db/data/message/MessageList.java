/*
 * Holds a stored count and a list of mixed message objects. The count is set separately and is
 * never derived from the list size. getShareMessages filters the list by runtime class.
 */
package com.vv51.vvlive.db.data.message;

import java.util.ArrayList;
import java.util.List;

public class MessageList {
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

	/**
	 * The share parts (type 70) of the message, in order.
	 */
	public List<ShareMessage> getShareMessages() {
		List<ShareMessage> shares = new ArrayList<ShareMessage>();
		// Requires messages to be set, because the loop dereferences it; subclasses of
		// ShareMessage also pass the instanceof test.
		for (BaseMessage message : messages) {
			if (message instanceof ShareMessage) {
				shares.add((ShareMessage) message);
			}
		}
		return shares;
	}
}
