/*
 * Root of every message type here; subclass constructors overwrite the default type 0.
 */
package com.vv51.vvlive.db.data.message;

public class BaseMessage {
	protected int type = 0;		// message类型

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
