/*
 * Adds control-panel visibility, camera preview and switching, and playback pause to the
 * PlayerEvents lifecycle.
 */
package com.vv51.vvlive.ui.show.player;

public interface PlayerControls extends PlayerEvents {

    void setControlsEnabled(boolean enabled);

    void showControls();

    void switchCamera();

    void startPreview();

    void closeCamera();

    boolean isCameraOpen();

    void pausePlayback();
}
