/*
 * Common contract for stream players: open with a streamer and listener, then start, resume, stop,
 * mute and query playback.
 */
package com.vv51.vvlive.ui.show.player;

public interface PlaybackController {

    void open(LiveStreamer liveStreamer, PlaybackListener listener);

    void resume();

    void start();

    void stop(boolean force);

    void setMuted(boolean muted);

    boolean isPlaying();

    void setListener(PlaybackListener listener);
}
