/*
 * Extends PlayerView with callbacks that show line-live info, live config and state codes, open
 * the camera, and restart the media client, which returns a SurfaceView.
 */
package com.vv51.vvlive.ui.show.player;

import android.view.SurfaceView;

import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LiveConfig;

public interface LineLiveView extends PlayerView {

    void showLineLiveInfo(LineLiveInfoRsp lineLiveInfoRsp);

    void showLiveConfig(LiveConfig LiveConfig);

    void onState(int state);

    void openCamera();

    SurfaceView restartMediaClient();
}
