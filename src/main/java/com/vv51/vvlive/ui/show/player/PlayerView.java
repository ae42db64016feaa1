/*
 * A controllable player surface that can show stream diagnostics, hold and swap its render view,
 * attach and detach, toggle a loading indicator, and take volume, brightness and speed values.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.player.media.IRenderView;

public interface PlayerView extends PlayerControls {

    void showStreamInfo(int action, long sid, int videoType, String videoIp, int userId, int streamType, boolean useMemoryQos, String proxyIp, int proxyPort);

    void setRenderView(IRenderView renderView);

    void attachView();

    void detachView();

    IRenderView getRenderView();

    void setLoading(boolean show);

    void setVolume(int value);

    void setBrightness(int value);

    void setSpeed(int value);
}
