/*
 * Mutable holder that pairs one playback, routing or screen event with the path of the audio it
 * concerns; the state can be read back, but the path can only be set.
 */
package com.vv51.vvlive.ui.audio;

public class AudioPlayStatus {
	private PlayEvent state;
	private String sourcePath;

	public enum PlayEvent {
		PREPARED, START, PAUSE, STOP, COMPLETE, ERROR, EARPIECE, SPEAKER, BRIGHTSCREEN, BLACKSCREEN;
	}

	public PlayEvent getState() {
		return state;
	}

	public void setState(PlayEvent state) {
		this.state = state;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
}
