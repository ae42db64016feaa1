/*
 * Lifecycle callbacks a host forwards to a player, plus beauty filter events and setters for
 * window size, screen mode and rotation.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.vvlive.beauty.BeautyFilters;

public interface PlayerEvents {

    void onResume();

    void onPause();

    void onDestroy();

    void handleEvent(BeautyFilters.FilterType type);

    void setWindowSize(int windowSize);

    void setScreenMode(int screenMode);

    void setRotation(int rotation);
}
