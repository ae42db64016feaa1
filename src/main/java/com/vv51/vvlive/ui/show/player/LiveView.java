/*
 * Extends PlayerView to show live info, receive state codes and open the camera.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;

public interface LiveView extends PlayerView {

    void showLiveInfo(LiveRspInfo liveRspInfo);

    void onState(int state);

    void openCamera();
}
