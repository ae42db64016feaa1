/*
 * Media message of type 9 that adds a local file path.
 */
package com.vv51.vvlive.db.data.message;

public class LocalMediaMessage extends MediaMessage {
	
	private String localPath;

	public LocalMediaMessage() {
		type = 9;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
}
