/*
 * Configures a live streamer from the LiveRspInfo returned by getLiveInfo(). openCamera builds the
 * AV tools, sets video and audio encoding from that info, passing the capture size through
 * ConfigManager first, and then starts the media client. showLiveInfo later stops the current
 * encoding and the media room before showing the new stream's IDs, server, ports and agent
 * settings.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.pair.IntPair;

public class BasicLiveStreamer extends LiveStreamer implements LiveView {

    public BasicLiveStreamer(ShowController controller, Activity activity) {
        super(controller, activity);
    }

    @Override
    public void openCamera() {
        streamerLog.info((Object) "initLiveStreamTools");
        beautyConfig = BeautyStateManager.getInstance(activity);
        avTools = getLiveConfig().createAvTools();
        // Kept in a field and passed below as the encode frame rate, separate from the capture
        // frame rate.
        defaultFrameRate = getLiveInfo().getLiveRspInfo().encodeFrameRate;
        streamerLog.info((Object) ("frame rate: " + defaultFrameRate));
        setControlsEnabled(true);

        // ConfigManager may change the capture size the server sent; the output video size is
        // passed on unchanged.
        IntPair captureSize = ConfigManager.getInstance().adjustCaptureSize(
                getLiveInfo().getLiveRspInfo().captureWidth,
                getLiveInfo().getLiveRspInfo().captureHeight);

        avTools.setVideoEncodeParam(captureSize.getFirst(),
                captureSize.getSecond(),
                getLiveInfo().getLiveRspInfo().captureFrameRate,
                getLiveInfo().getLiveRspInfo().videoWidth,
                getLiveInfo().getLiveRspInfo().videoHeight,
                defaultFrameRate,
                getLiveInfo().getLiveRspInfo().minFrameRate,
                getLiveInfo().getLiveRspInfo().videoBitrate,
                getLiveInfo().getLiveRspInfo().videoMinBitrate,
                getLiveInfo().getLiveRspInfo().gop);

        avTools.setAudioEncodeParam(getLiveInfo().getLiveRspInfo().aacObejctType,
                getLiveInfo().getLiveRspInfo().sampleRate,
                getLiveInfo().getLiveRspInfo().audioBitrate);

        initMediaClient(false, false);
    }

    @Override
    public void showLiveInfo(LiveRspInfo info) {
        streamerLog.info((Object) "reconnectWhenStopMediaRoom");
        stopAvTools();
        mediaClientTools.stopRoom();
        // Any nonzero isAgent counts as agent mode; the casts narrow the IDs to int.
        showStreamInfo((int) info.liveID, getLiveInfo().getUserId(), (int) info.mediaID, info.mediaServerIP, info.minPort, info.maxPort, info.isAgent != 0, info.agentIP, info.agentPort);
    }

    @Override
    public void onState(int angle) {
        // Ignored while avTools is null; otherwise the value goes to setFrameRate unchanged.
        if (avTools != null) {
            avTools.setFrameRate(angle);
            streamerLog.info((Object) ("setFrameRate: " + angle));
        }
    }
}
