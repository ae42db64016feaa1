package com.vv51.vvlive.event;

/**
 * Asks the voice message player to pause or continue.
 */
public class PlaybackStateEvent {

    public enum PlaybackState {
        CONTINUE, PAUSE
    }

    public final PlaybackState state;

    public PlaybackStateEvent(PlaybackState state) {
        this.state = state;
    }
}
