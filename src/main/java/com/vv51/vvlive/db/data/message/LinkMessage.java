package com.vv51.vvlive.db.data.message;

public class LinkMessage extends BaseMessage {

	private String text;

	private String link;

	/** An image's URIs on the upload host (ChatMsgCustomImageUriInfo JSON), "" before its upload. */
	private String uris;

	/**
	 * Type 3; text and link start null.
	 */
	public LinkMessage() {
		type = 3;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getUris() {
		return uris;
	}

	public void setUris(String uris) {
		this.uris = uris;
	}
}
