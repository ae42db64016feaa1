/*
 * Declares the control surface of a song player: path and prepare, transport, audio settings,
 * state queries, and a nested callback for events.
 */
package com.vv51.vvlive.vvav;

public interface ISongPlayer
{
	void setCallback(ISongPlayerCallback callback);
	
	void prepare();
	void setPath(String path);
	
	void start();
	void seek(int seconds);
	void stop();
	void pause(boolean bFlag);
	void switchAudioChannel(int channel);
	void setPitch(int pitch);
	void setVolume(float volume);

	int getState();
	long getDuration();
	long getCurrentPos();
	
	/**
	 * Events the player reports back; onPrepare carries the duration.
	 */
	interface ISongPlayerCallback
	{
		void onPrepare(long duration);
		void onStart();
		void onStop();
		void onPause(boolean bPaused);
		void onRefresh(long time);
		void onError();
	}
}
