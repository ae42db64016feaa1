/*
 * Media message of type 8 that adds a cover image URL.
 */
package com.vv51.vvlive.db.data.message;

public class VideoMessage extends MediaMessage {
	
	private String coverUrl;

	public VideoMessage() {
		type = 8;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
}
