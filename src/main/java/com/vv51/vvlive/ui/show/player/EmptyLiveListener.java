/*
 * Implements every ShowController method as a no-op, so a streamer given this listener can fire
 * its show callbacks without anything reacting.
 */
package com.vv51.vvlive.ui.show.player;

public class EmptyLiveListener implements ShowController {
    @Override
    public void onDestroyShow() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void setPaused(boolean isSuccess) {

    }

    @Override
    public void setRecording(boolean isRecord) {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onResumeShow() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void setPlayMode(int errorCode) {

    }

    @Override
    public void refresh() {

    }
}
