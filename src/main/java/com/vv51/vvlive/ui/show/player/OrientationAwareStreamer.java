/*
 * Sets up live streaming that follows the device orientation and the chosen video ratio.
 * showLiveConfig builds the AV tools and picks the output size for the ratio. It rotates the
 * picture at once if the screen is already in landscape, registers an orientation observer, lays
 * out the preview, and then sets encoding and starts the media client. The observer and onState
 * turn device angles of 90 and 270 degrees into a portrait degree for the AV tools;
 * setLoading(true) removes the observer.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LiveConfig;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.utils.pair.IntPair;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.util.Observable;
import java.util.Observer;

public class OrientationAwareStreamer extends LiveStreamer implements LineLiveView {

    /**
     * At most one observer is registered at a time, because joinRoom removes the previous one
     * before adding a new one.
     */
    private Observer orientationObserver;

    public OrientationAwareStreamer(ShowController controller, Activity activity) {
        super(controller, activity);
    }

    @Override
    public void showLiveConfig(LiveConfig liveConfig) {
        streamerLog.info((Object) "initLiveStreamTools");

        beautyConfig = BeautyStateManager.getInstance(activity);
        avTools = getLiveConfig().createAvTools();

        VideoRatio videoType = getLiveInfo().getVideoRatio();

        // Both stay 0 for any ratio other than the three handled below.
        int videoWidth = 0;
        int videoHeight = 0;
        if (videoType == VideoRatio.VIDEO_TYPE_9_16) {
            videoWidth = liveConfig.uniVideoEncodeParam.videoWidth;
            videoHeight = liveConfig.uniVideoEncodeParam.videoHeight;
        } else if (videoType == VideoRatio.VIDEO_TYPE_4_3) {
            videoWidth = liveConfig.uniVideoEncodeParam.videoWidth_4_3;
            videoHeight = liveConfig.uniVideoEncodeParam.videoHeight_4_3;
        } else if (videoType == VideoRatio.VIDEO_TYPE_16_9) {
            videoWidth = liveConfig.uniVideoEncodeParam.videoWidth_16_9;
            videoHeight = liveConfig.uniVideoEncodeParam.videoHeight_16_9;
        }
        streamerLog.debug("initLiveStreamTools, videoWidth = " + videoWidth + " videoHeight = " + videoHeight);

        boolean isPortrait = (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT);
        // In landscape the AV tools start as if the device were at 270 degrees, which onState
        // turns into a portrait degree of (270 + 90) % 360 = 0; controls are enabled only in
        // portrait.
        if (!isPortrait) {
            onState(270);
        }

        setControlsEnabled(isPortrait);

        // Here joinRoom only registers the observer and openCamera only sizes and places the
        // preview view; encoding is set after both.
        joinRoom();
        openCamera();

        IntPair captureSize = ConfigManager.getInstance().adjustCaptureSize(
                liveConfig.uniVideoEncodeParam.captureWidth,
                liveConfig.uniVideoEncodeParam.captureHeight);

        // The encode frame rate is fixed at 15 instead of coming from liveConfig; ConfigManager
        // adjusts the capture size, and the output size comes from the ratio above.
        avTools.setVideoEncodeParam(
                captureSize.getFirst(),
                captureSize.getSecond(),
                liveConfig.uniVideoEncodeParam.captureFrameRate,
                videoWidth,
                videoHeight,
                15, /* encodeFrameRate */
                liveConfig.uniVideoEncodeParam.minFrameRate,
                liveConfig.uniVideoEncodeParam.bitrate,
                liveConfig.uniVideoEncodeParam.minBitrate,
                liveConfig.uniVideoEncodeParam.gop);
        avTools.setAudioEncodeParam(
                liveConfig.audioEncoderParam.aacObjectType,
                liveConfig.audioEncoderParam.sampleRate,
                liveConfig.audioEncoderParam.bitrate);

        initMediaClient(true, true);
    }

    @Override
    public void openCamera() {
        streamerLog.debug("changeRenderViewSize, videoType: " + getLiveInfo().getVideoRatio());

        VideoRatio videoType = getLiveInfo().getVideoRatio();

        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.preview_renderer);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl.getLayoutParams();
        // Width and height come from VideoSizeTable in both orientations; only the margins and
        // gravity depend on orientation and ratio. A margin that a branch does not assign keeps
        // its current value, and an unknown ratio leaves the params unapplied.
        params.width = VideoSizeTable.getInstance().getVcWidth(activity);
        params.height = VideoSizeTable.getInstance().getVcHeight(activity);

        if (isPortrait()) {
            if (videoType == VideoRatio.VIDEO_TYPE_9_16) {
                params.bottomMargin = VideoSizeTable.getInstance().getTitleBarHeight(activity);
                params.rightMargin = 0;
                params.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
                rl.setLayoutParams(params);
            } else if (videoType == VideoRatio.VIDEO_TYPE_4_3) {
                // Puts the preview's bottom edge at the 4:3 picture height plus a dimension
                // offset. Integer division runs first, so a 1080 pixel wide screen gives 1080 / 4
                // * 3 = 810, plus the dimension, minus params.height.
                params.topMargin = DisplayUtil.getScreenWidth(activity) / 4 * 3 + (int) activity.getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3) - params.height;
                params.rightMargin = 0;
                params.gravity = (Gravity.RIGHT | Gravity.TOP);
                rl.setLayoutParams(params);
            } else if (videoType == VideoRatio.VIDEO_TYPE_16_9) {
                // Same rule for 16:9, but here the division truncates: a 1080 pixel wide screen
                // gives 1080 / 16 = 67, times 9 = 603 rather than 607.5.
                params.topMargin = DisplayUtil.getScreenWidth(activity) / 16 * 9 + (int) activity.getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9) - params.height;
                params.rightMargin = 0;
                params.gravity = (Gravity.RIGHT | Gravity.TOP);
                rl.setLayoutParams(params);
            }
        } else {
            if (videoType == VideoRatio.VIDEO_TYPE_9_16) {
                params.bottomMargin = 0;
                params.topMargin = 0;
                params.rightMargin = 0;
                params.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
                rl.setLayoutParams(params);
            } else if (videoType == VideoRatio.VIDEO_TYPE_4_3) {
                params.bottomMargin = 0;
                params.topMargin = 0;
                // Only the landscape 4:3 case moves the preview in from the right edge, by
                // VideoSizeTable's left offset.
                params.rightMargin = VideoSizeTable.getInstance().getLeftOffset(activity);
                streamerLog.verbose("rightMargin: " + params.rightMargin);
                params.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
                rl.setLayoutParams(params);
            } else if (videoType == VideoRatio.VIDEO_TYPE_16_9) {
                params.bottomMargin = 0;
                params.topMargin = 0;
                params.rightMargin = 0;
                params.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
                rl.setLayoutParams(params);
            }
        }

        streamerLog.debug("initLiveStreamTools success");
    }

    private void joinRoom() {
        // Removing the old observer first keeps repeated calls from leaving several observers on
        // the shared OrientationManager.
        removeOrientationObserver();
        orientationObserver = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // Only follow 90/270 degree rotations while the screen is in landscape
                if (((Integer) o == 90 ||
                        (Integer) o == 270) &&
                        activity.getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                    onState((Integer) o);
                }
            }
        };
        OrientationManager.getInstance(activity).addObserver(orientationObserver);
    }

    private void removeOrientationObserver() {
        if (orientationObserver != null) {
            OrientationManager.getInstance(activity).deleteObserver(orientationObserver);
        }
    }

    @Override
    public void setLoading(boolean state) {
        // The observer is removed only when loading starts while avTools exists; setLoading(false)
        // does not add it back.
        if (avTools != null && state) {
            removeOrientationObserver();
        }
        super.setLoading(state);
    }

    @Override
    public void onState(int angle) {
        // Logs a full stack trace on every call, including calls from observer events.
        streamerLog.debug("setPortraitDegree ori: " + angle + Log.getStackTraceString(new Throwable()));
        // Only 90 and 270 are applied: 90 becomes (90 + 90) % 360 = 180 and 270 becomes 0. Other
        // angles, and any angle while avTools is null, are ignored.
        if (avTools != null && (angle == 90 ||
                angle == 270)) {
            streamerLog.debug("setPortraitDegree: " + (angle + 90) % 360);
            avTools.setPortraitDegree((angle + 90) % 360);
        }
    }

    @Override
    public void showLineLiveInfo(LineLiveInfoRsp rsp) {
        streamerLog.info((Object) "reconnectWhenStopMediaRoom");
        stopAvTools();
        mediaClientTools.stopRoom();
        // Unlike the basic streamer, only an isAgent of exactly 1 counts as agent mode, and the
        // user ID comes from the login manager.
        showStreamInfo(
            (int)rsp.live.liveID, AppCore.getInstance().getAppComponent()
                .getLoginManager().getUserId2(), (int)rsp.mediaInfo.mediaID,
            rsp.mediaInfo.mediaServerIP, rsp.mediaInfo.minPort,
            rsp.mediaInfo.maxPort, rsp.mediaInfo.isAgent == 1,
            rsp.mediaInfo.agentMediaIP, rsp.mediaInfo.agentMediaPort);
    }

    @Override
    public SurfaceView restartMediaClient() {
        // Returns the AV tools' camera surface and needs avTools to be set, as showLiveConfig
        // does.
        return avTools.getCameraSurface();
    }
}
