/*
 * Callbacks a player uses to report start, stop, fallback and errors.
 */
package com.vv51.vvlive.ui.show.player;

public interface PlaybackListener {
    void onStart();

    void onStop();

    void onPlayerFallback();

    void onError(int what, int extra);
}
