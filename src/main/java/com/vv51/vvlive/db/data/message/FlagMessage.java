/*
 * Text message of type 7 with a flag the constructor clears; text stays null until setText runs.
 */
package com.vv51.vvlive.db.data.message;

public class FlagMessage extends BaseMessage {

	private String text;

	private boolean flagged;

	public FlagMessage() {
		type = 7;
		flagged = false;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
