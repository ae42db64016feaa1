/*
 * Adds media-server streaming on top of the beauty controls: AVTools captures and pushes, and
 * MediaClientTools joins the room, pulls streams and runs link-mic. initMediaClient configures
 * avTools and creates a client that starts speaking and pushing once its join succeeds;
 * initClientTools creates a client whose join result only reaches the JoinListener. showStreamInfo
 * stores the room parameters and joins, and restartMediaClient rejoins with those same fields.
 * setLoading stops or pauses streaming, and detachView resumes it. Encoder and media reports are
 * tagged with live, anchor or user ids and passed to EventReporter.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.player.media.IRenderView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.mediaclient.MediaClientTools;
import com.vv51.vvlive.mediaclient.report.BwFullReportInfo;
import com.vv51.vvlive.mediaclient.report.ConnReportInfo;
import com.vv51.vvlive.mediaclient.report.DownReportInfo;
import com.vv51.vvlive.mediaclient.report.RTPJoinResultInfo;
import com.vv51.vvlive.mediaclient.report.StreamOpenTimeInfo;
import com.vv51.vvlive.mediaclient.report.UploadReportInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.cameramenu.MirrorImageSetting;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.UploadInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class LiveStreamer extends BeautyFilterBase {
    protected static final Logger2 streamerLog = Logger2.getLogger(LiveStreamer.class);
    public static int defaultFrameRate = 25;

    protected MediaClientTools mediaClientTools;
    /**
     * Held from onGotStreamOpenTime until setFirstFrameTime adds the first-frame time and reports
     * it once.
     */
    private StreamOpenTimeInfo streamOpenTime = null;
    /**
     * The fields from streamType through proxyPort are written by showStreamInfo and read again by
     * joinRoom, so a restart rejoins with the last parameters given.
     */
    private int streamType;
    private String serverIP;
    private long userId;
    private int roomId;
    private int mediaType;
    private int bitrate;
    private boolean proxyEnabled;
    private String proxyHost;
    private int proxyPort;
    /**
     * Stays -1 until setFirstFrameTime stores a value.
     */
    private long firstFrameTime = -1;
    /**
     * Only the client built by initClientTools notifies this listener.
     */
    private JoinListener joinListener = null;
    /**
     * initMediaClient installs this on avTools; it routes encoder errors, surface events and
     * reports to liveListener and EventReporter.
     */
    private AVTools.AVCallback avCallback = new AVTools.AVCallback() {

        @Override
        public void onError(int errorCode) {
            // Code 10 is reported as an encode start failure, stops pushing and beauty, shows a
            // toast and calls onResumeShow; 300 and 301 call initialize; any other code is
            // ignored.
            switch (errorCode) {
                case 10:
                    EventReporter.reportStartEncodeFail(getLiveInfo().getLiveId(), getLiveInfo().getAnchorUserId());
                    stopAvTools();
                    ToastHelper.getInstance().showToastRes(R.string.live_can_not_live);
                    liveListener.onResumeShow();
                    break;
                case 300:
                case 301:
                    liveListener.initialize();
                    break;
                default:
            }
        }

        @Override
        public void OnCameraSurfaceShowed() {
            streamerLog.info("onCameraSurfaceShowed");
            liveListener.onBackground();
        }

        @Override
        public void onSurfaceDestoryed() {

        }

        @Override
        public void onAdjustBitrate(int bitrate) {
            streamerLog.info("onAdjustBitrate : " + bitrate);
            EventReporter.reportLiveAdjustBitRate(getLiveInfo().getLiveId(), getLiveInfo().getUserId(), getLiveInfo().getLiveRspInfo().mediaID, bitrate);
        }

        @Override
        public void onGetBeautyFaceLow(int errorCode) {
            streamerLog.info("onGetBeautyFaceLow : " + errorCode);
            // Only warns, and only when beauty is on; nothing is switched off here.
            if (beautyConfig != null && beautyConfig.isBeautyEnabled()) {
                ToastHelper.getInstance().showToastRes(R.string.proposed_closure_of_beauty_function);
            }
        }

        @Override
        public void onGetAVUploadInfo(UploadInfo uploadInfo) {
            if (uploadInfo != null) {
                streamerLog.debug("onGetAVUploadInfo : " + uploadInfo.toString());
                // Without a live response there is no media id or server IP to add, so the info is
                // logged but not reported.
                if (getLiveInfo().getLiveRspInfo() != null) {
                    uploadInfo.setRoomId(getLiveInfo().getLiveId());
                    uploadInfo.setUserId(getLiveInfo().getUserId());
                    uploadInfo.setMediaId(getLiveInfo().getLiveRspInfo().mediaID);
                    uploadInfo.setServerIP(getLiveInfo().getLiveRspInfo().mediaServerIP);
                    EventReporter.reportLiveEncodeStatus(uploadInfo);
                }
            }
        }

        @Override
        public void onGetAudioEffectProcessSlow(long queueSize) {
            streamerLog.info("onGetAudioEffectProcessSlow : jdoe_effect queueSize=" + queueSize);
            // Skipped until the live response exists; the report also says whether VcManager holds
            // the current user id.
            if (getLiveInfo().getLiveRspInfo() != null) {
                EventReporter.reportAudioProcessEffect(getLiveInfo().getLiveId(), getLiveInfo().getUserId(), VcManager.getInstance().hasUserId(getLiveInfo().getUserId()), queueSize);
            }
        }
    };

    abstract interface JoinListener {
        public void onJoinServer(boolean success);
    }

    public LiveStreamer(ShowController liveListener, Activity activity) {
        super(liveListener, activity);
    }

    /**
     * avTools and activity must both be non-null, since both are used without checks.
     */
    protected void initMediaClient(boolean surfaceZorder, boolean enableAudioEffect) {
        // The async buffer count is looked up by device brand and model.
        int asyncBufferCount = AppCore.getInstance().getAppComponent().getConfMaster().getPlayer_async(DeviceInfo2.getBrand(), DeviceInfo2.getModel());
        streamerLog.info("async  brand: " + DeviceInfo2.getBrand() + "  model: " + DeviceInfo2.getModel() + "  " + asyncBufferCount);
        avTools.setAsyncBufferCount(asyncBufferCount);
        avTools.setFrontCameraMirror(!MirrorImageSetting.getInstance(activity).isMirrorOpen());  // 摄像头镜像
        avTools.setEnableBeautyFace(ConfigManager.getInstance().isBeautyFaceLowMemory());        // 美颜
        avTools.setGPUBeautyFace(ConfigManager.getInstance().isGpuBeautyEnabled());

        // Blacklisted devices turn on both frame-rate options; other devices leave the codec rate
        // untied to the camera and use the old API only for blocked brands.
        if (ConfigManager.getInstance().isConnectMicBlacklisted()) {
            avTools.setMediaCodecFrameRateMustEqualWithCamera(true);
            avTools.setUseOldFrameRateAPI(true);
        } else {
            avTools.setMediaCodecFrameRateMustEqualWithCamera(false);
            avTools.setUseOldFrameRateAPI(ConfigManager.getInstance().isBlockedBrand(activity));
        }

        // These two are always opposite: surfaceZorder true gives fullScreen false.
        avTools.setSurfaceZorder(surfaceZorder);
        avTools.setFullScreen(!(surfaceZorder));
        avTools.setEnableAudioEffect(enableAudioEffect);
        avTools.setType(0);
        // Without this, encoder errors and reports would not reach avCallback.
        avTools.setCallback(avCallback);
        avTools.setActivity(activity);

        // Runs before the media client exists; pushing itself starts only after a successful join.
        applyBeautyFilter();

        // Replaces any earlier client; this client's join result is what starts or abandons
        // pushing.
        mediaClientTools = new MediaClientTools(activity.getApplicationContext(), new MediaClientTools.MediaClientCallback() {

            @Override
            public void onJoinServer(boolean isJoinSuccess) {
                streamerLog.info("onJoinServer : " + isJoinSuccess);
                // On success, speaking starts before pushing, and startAvTools also reapplies
                // beauty face and keying. On failure liveListener gets setPaused(false), a toast
                // and play mode 2.
                if (isJoinSuccess) {
                    mediaClientTools.startSpeak();
                    startAvTools();
                    liveListener.setPaused(true);
                    liveListener.setRecording(getLiveInfo().isStreamFlag());
                } else {
                    liveListener.setPaused(false);
                    ToastHelper.getInstance().showToastRes(R.string.start_live_fail);
                    liveListener.setPlayMode(2);
                }
            }

            @Override
            public void onGotConnReport(ConnReportInfo connReportInfo) {
                streamerLog.info("onGotConnReport : " + connReportInfo.toString());
                connReportInfo.setLiveid(getLiveInfo().getLiveId());
                connReportInfo.setZhuboid(getLiveInfo().getAnchorUserId());
                EventReporter.reportConnectMediaResult(connReportInfo);
            }

            @Override
            public void onGotUploadReport(UploadReportInfo uploadReportInfo) {
                streamerLog.info("onGotUploadReport : " + uploadReportInfo.toString());
                uploadReportInfo.setLiveid(getLiveInfo().getLiveId());
                uploadReportInfo.setZhuboid(getLiveInfo().getAnchorUserId());
                EventReporter.reportMediaUpload(uploadReportInfo);
            }

            @Override
            public void onGotDownReport(DownReportInfo downReportInfo) {
                downReportInfo.setLiveId(getLiveInfo().getLiveId());
                downReportInfo.setUserId(getLiveInfo().getUserId());
                // In anchor mode the reported anchor id is VcManager's user id; otherwise it is
                // the room's anchor user id.
                if (getLiveInfo().isAnchorMode()) {
                    downReportInfo.setZhuboId(VcManager.getInstance().getUserId());
                } else {
                    downReportInfo.setZhuboId(getLiveInfo().getAnchorUserId());
                }
                streamerLog.info("onGotDownReport : " + downReportInfo.toString());
                EventReporter.reportMediaDownload(downReportInfo);
            }

            @Override
            public void onGotBWFullReport(BwFullReportInfo bwFullReportInfo) {
                streamerLog.info("onGotUploadReport : " + bwFullReportInfo.toString());
                bwFullReportInfo.setLiveId(getLiveInfo().getLiveId());
                EventReporter.reportBandwidthFull(bwFullReportInfo);
            }

            @Override
            public void onGotRestart() {
                streamerLog.info("onGotRestart");
                // Rejoins first, then reports the restart with the current media id.
                restartMediaClient();
                EventReporter.reportRestartMediaClient(getLiveInfo().getLiveId(), getLiveInfo().getAnchorUserId(), getLiveInfo().getLiveRspInfo().mediaID);
            }

            @Override
            public void onGotWeakNetwork() {
                streamerLog.info("onGotWeakNetwork");
                // A weak network only asks liveListener to refresh; the stream itself is left
                // alone.
                liveListener.refresh();
            }

            @Override
            public void onGotJoinResult(RTPJoinResultInfo rtpJoinResultInfo) {
                streamerLog.info("onGotJoinResult");
                EventReporter.reportRtpJoinResult(rtpJoinResultInfo);
            }

            @Override
            public void onGotStreamOpenTime(StreamOpenTimeInfo streamOpenTimeInfo) {
                streamerLog.info("onGotStreamOpenTime");
            }
        });
    }

    public void setJoinListener(JoinListener listener) {
        joinListener = listener;
    }

    public void initClientTools() {
        // Unlike initMediaClient, this client only logs restart and weak-network events, and its
        // join result goes to joinListener instead of starting a push.
        mediaClientTools = new MediaClientTools(activity.getApplicationContext(), new MediaClientTools.MediaClientCallback() {
            // Ids are captured when the client is created
            private long liveId = getLiveInfo().getLiveId();
            private long anchorId = getLiveInfo().getAnchorUserId();
            private long userId = getLiveInfo().getUserId();

            @Override
            public void onGotStreamOpenTime(StreamOpenTimeInfo streamOpenTimeInfo) {
                streamerLog.info("onGotStreamOpenTime " + streamOpenTimeInfo.toString());
                // Kept until setFirstFrameTime can attach the first-frame time; a newer value
                // overwrites one not yet reported.
                streamOpenTime = streamOpenTimeInfo;
            }

            @Override
            public void onGotJoinResult(RTPJoinResultInfo rtpJoinResultInfo) {
                streamerLog.info("onGotJoinResult " + rtpJoinResultInfo.toString());
                EventReporter.reportRtpJoinResult(rtpJoinResultInfo);
            }

            @Override
            public void onGotWeakNetwork() {
                streamerLog.info("onGotWeakNetwork");
            }

            @Override
            public void onGotRestart() {
                streamerLog.info("onGotRestart");
            }

            @Override
            public void onGotDownReport(DownReportInfo downReportInfo) {
                downReportInfo.setLiveId(liveId);
                downReportInfo.setUserId(userId);
                downReportInfo.setZhuboId(anchorId);
                streamerLog.info("onGotDownReport : " + downReportInfo.toString());
                EventReporter.reportMediaDownload(downReportInfo);
            }

            @Override
            public void onGotBWFullReport(BwFullReportInfo bwFullReportInfo) {
                bwFullReportInfo.setLiveId(liveId);
                EventReporter.reportBandwidthFull(bwFullReportInfo);
                streamerLog.info("onGotBWFullReport " + bwFullReportInfo.toString());
            }

            @Override
            public void onGotUploadReport(UploadReportInfo uploadReportInfo) {
                uploadReportInfo.setLiveid(liveId);
                uploadReportInfo.setZhuboid(anchorId);
                EventReporter.reportMediaUpload(uploadReportInfo);
                streamerLog.info("onGotUploadReport " + uploadReportInfo.toString());
            }

            @Override
            public void onGotConnReport(ConnReportInfo connReportInfo) {
                connReportInfo.setLiveid(liveId);
                connReportInfo.setZhuboid(anchorId);
                EventReporter.reportConnectMediaResult(connReportInfo);
                streamerLog.info("onGotConnReport " + connReportInfo.toString());
            }

            @Override
            public void onJoinServer(boolean isJoinSuccess) {
                streamerLog.info("onJoinServer : " + isJoinSuccess);
                // With no listener set the result is dropped, so setJoinListener must be called
                // before the join completes.
                if (joinListener != null) {
                    joinListener.onJoinServer(isJoinSuccess);
                }
            }
        });
    }

    public void initRoom(int roomId, long userId, int streamType, String serverIP, int mediaType, int bitrate) {
        String ip = "";
        // A null serverIP is logged and replaced by an empty string before initRoom.
        if (serverIP == null) {
            streamerLog.warn("initRoomWithoutLinkMic serverIP is NULL");
        } else {
            ip = serverIP;
        }
        // Joins with empty session and device strings and 1 as the last argument, then starts
        // pulling. Nothing is stored, so restartMediaClient cannot replay this join.
        mediaClientTools.initRoom(roomId, userId, streamType, ip, mediaType, bitrate, "", "", 1);
        mediaClientTools.startPullStream();
    }

    public void showStreamInfo(int roomId, long userId, int streamType, String serverIP, int mediaType, int bitrate, boolean proxyEnabled, String proxyHost, int proxyPort) {
        // lineC is only logged; joinRoom looks up the same line sequence again.
        int lineC = VcManager.getInstance().getLineSeqByUserId(userId);
        streamerLog.info("OpenLiveStream, lineC: " + lineC);
        this.roomId = roomId;
        this.userId = userId;
        this.streamType = streamType;
        this.serverIP = serverIP;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.proxyEnabled = proxyEnabled;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        // joinRoom reads the fields just set, so they must be assigned before it.
        joinRoom();
    }

    public void setVolume(int linkMicId) {
        streamerLog.info("initLinkMic");
        mediaClientTools.initLinkMic(linkMicId);
    }

    public void setBrightness(int linkMicId) {
        streamerLog.info("startLinkMic");
        if (avTools != null) {
            // Audio effects are switched on before the link-mic starts; setSpeed switches them off
            // after stopping it.
            avTools.setEnableAudioEffect(true);
        }
        mediaClientTools.startLinkMic(linkMicId);
    }

    public void setSpeed(int linkMicId) {
        streamerLog.info("stopClientTools");
        stopLinkMic(linkMicId);
        // avTools must be non-null here, whereas setBrightness checks it.
        avTools.setEnableAudioEffect(false);
    }

    public void stopLinkMic(int linkMicId) {
        mediaClientTools.stopLinkMic(linkMicId);
    }

    public void stopPullStream() {
        mediaClientTools.stopPullStream();
    }

    public IRenderView getRenderView() {
        return avTools.getRenderSurface();
    }

    public void attachView() {
        streamerLog.info("stopRender");
        // Only stops the renderer; the client and the push stream keep running.
        avTools.stopRenderer();
    }

    public void setRenderView(IRenderView renderView) {
        streamerLog.info("setRenderView");
        avTools.setRendererSurface(renderView);
    }

    public void setLoading(boolean isNeedRelease) {
        streamerLog.info("CloseLiveStream : " + isNeedRelease);
        if (avTools != null) {
            // true releases fully by stopping capture, pushing and the room. false stops pushing
            // but only pauses the client, so detachView can resume without rejoining.
            if (isNeedRelease) {
                avTools.stopCapture();
            }
            stopAvTools();
        }
        if (mediaClientTools != null) {
            if (isNeedRelease) {
                mediaClientTools.stopRoom();
            } else {
                mediaClientTools.pause(true);
            }
        }
    }


    public void detachView() {
        streamerLog.info("reconnectWhenNotStopMediaRoom");
        // Unpauses the client that setLoading(false) paused, then pushes again with beauty and
        // keying reapplied.
        mediaClientTools.pause(false);
        startAvTools();
    }

    private void startAvTools() {
        streamerLog.info("startAvTools");
        // Pushing starts first; pausePlayback then re-enables the beauty face that stopAvTools may
        // have turned off, and keying is applied only when isBeautyAllowed.
        avTools.startPushStream();
        pausePlayback();
        applyChromaKeyIfNeeded();
    }

    private void restartMediaClient() {
        streamerLog.info("restartMediaClient");
        // With no network the restart is skipped entirely. Otherwise pushing stops, liveListener
        // is told, the room stops and joinRoom rejoins; pushing resumes once onJoinServer reports
        // success.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            avTools.stopPushStream();
            liveListener.onDestroyShow();
            mediaClientTools.stopRoom();
            joinRoom();
        }
    }

    private void joinRoom() {
        String androidId;
        // activity is null after closeCamera, so the device id then comes from the application
        // context.
        if (activity == null) {
            androidId = DeviceInfo2.getUniqueId(AppCore.getInstance().getContext());
        } else {
            androidId = DeviceInfo2.getUniqueId(activity);
        }
        // Passes the session id as a string and, as the last argument, the VcManager line sequence
        // for userId.
        mediaClientTools.initRoom(roomId, userId, streamType, serverIP, mediaType, bitrate, String.valueOf(AppCore.getInstance().getAppComponent().getRoomController().getSessionId()), androidId,
                VcManager.getInstance().getLineSeqByUserId(userId));
        // proxyPort is passed for both port arguments.
        mediaClientTools.setProxy(proxyEnabled, proxyHost, proxyPort, proxyPort);
        mediaClientTools.startRoom();
    }


    protected void stopAvTools() {
        streamerLog.info("stopAvTools");
        avTools.stopPushStream();
        // beautyConfig must be non-null; beauty face is turned off only if enabled, and
        // startAvTools turns it back on.
        if (beautyConfig.isBeautyEnabled()) {
            disableBeautyFace();
        }
    }

    public int getStreamType() {
        return streamType;
    }

    public String getServerIP() {
        return serverIP;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        streamerLog.info("set firstFrameTime " + firstFrameTime);
        this.firstFrameTime = firstFrameTime;

        // The open-time report goes out only if one has arrived; clearing it stops a later call
        // from reporting it a second time.
        if (streamOpenTime != null) {
            streamOpenTime.setFirstFrameTime(firstFrameTime);
            EventReporter.reportStreamOpenTime(streamOpenTime);
            streamOpenTime = null;
        }
    }
}
