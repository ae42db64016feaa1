/*
 * Transfer message of type 10 with a name, total size, offset and extra text. Name and extra start
 * empty, while size and offset start at zero, and each field has a getter and a setter.
 */
package com.vv51.vvlive.db.data.message;

public class TransferMessage extends BaseMessage {
	private String name = "";
	
	private long size;
	
	private long offset;
	
	private String extra = "";

	public TransferMessage() {
		type = 10;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}
}
