/*
 * Path, name and size shared by media subclasses; the type stays 0 unless a subclass sets one.
 */
package com.vv51.vvlive.db.data.message;

public class MediaMessage extends BaseMessage {
	private String path;

	private String name;

	private long size;

	public void setPath(String path) {
		this.path = path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
