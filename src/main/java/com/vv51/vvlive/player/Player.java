/*
 * Declares the playback contract: a caller creates the player, attaches a view, plays a source
 * from an offset in seconds, controls it with pause, resume, seek and volume calls, and finally
 * releases it, while progress, duration, readiness, completion and errors come back through
 * PlayerCallback.
 */
package com.vv51.vvlive.player;

import android.view.View;

public interface Player {
    public void setLooping(boolean looping);

    public void clearCallback();

    public void reportPosition(int seconds);

    public void create();

    public void attachView(View layout);

    public void mute();

    public void unmute();

    public void release();

    public void play(String dataSource, int startSeconds);

    public void stop();

    public boolean pause();

    public void resume();

    public void pauseQuietly();

    public String getDataSource();

    public boolean isPlaying();

    public int getDuration();

    public void seekTo(int seconds);

    public void setReportTime(int time);

    public void setSize(int width, int height);

    public boolean isSupportedFormat(String filepath);

    public void setReportId(String id);

    /**
     * Implemented by the owner of a player; isReady is polled by the player, not notified, and the
     * other methods receive events.
     */
    public static interface PlayerCallback {
        public boolean isReady();
        public void onError(int error);
        public void onReady();
        public void onProgress(int seconds, int millis);
        public void onComplete();
        public void onDuration(int dur);
    }
}
