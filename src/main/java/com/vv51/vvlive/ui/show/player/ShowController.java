/*
 * Lifecycle and mode hooks for a show screen, covering initialize, resume, destroy, refresh,
 * foreground and background, recording, play mode and pause.
 */
package com.vv51.vvlive.ui.show.player;

public interface ShowController {

	void onResumeShow();

	void onDestroyShow();

	void initialize();

	void setRecording(boolean isRecording);

	void setPlayMode(int playMode);

	void onForeground();

	void onBackground();

	void refresh();

	void setPaused(boolean isPaused);
}
