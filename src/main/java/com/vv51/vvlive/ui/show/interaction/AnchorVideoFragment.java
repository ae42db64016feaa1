/*
 * Runs the anchor's side of a live video show. On view creation it reads the room controller's
 * live info, opens the room and media stream, turns on the camera and arms a three-minute Handler
 * timeout that reports a failure and exits unless both the room stream flag and mediaReady are
 * set. Room, network, phone-call and line events arrive through EventBus only while the fragment
 * is resumed, and they drive reconnects, error panels and line ("VC") results, which go back
 * through one shared Handler as delayed messages. A second player view is added on event code 54
 * and removed on code 55, and it swaps render targets with the streamer. The flags firstStart,
 * showEnded, autoOpenEnabled and restartAllowed decide when start and restart requests may fire.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.player.media.IRenderView;
import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VCUserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoResultCode;
import com.vv51.vvlive.master.status.PhoneStateMonitor.CallState;
import com.vv51.vvlive.master.status.PhoneStateMonitor.CallStateEvent;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LineCallCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelCallRspHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.OpenRoomRspHolder;
import com.vv51.vvlive.ui.show.event.RoomClosedHolder;
import com.vv51.vvlive.ui.show.player.BasicLiveStreamer;
import com.vv51.vvlive.ui.show.player.LiveStreamer;
import com.vv51.vvlive.ui.show.player.LiveView;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.ui.show.player.ShowController;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AnchorVideoFragment extends BaseShowFragment implements ShowController {
    private static final Logger2 logger = Logger2.getLogger(AnchorVideoFragment.class);

    private View rootView;
    private LiveRspInfo liveInfo;
    /**
     * Three minutes (180000 ms). It is used both at first start and on every restart or re-arm, so
     * each re-arm gives the room and media a fresh full window.
     */
    private final int liveTimeoutMs = 3 * 60 * 1000;
    /**
     * Lets onStart skip a restart on the very first start, because onViewCreated has already
     * opened the room at that point.
     */
    private boolean firstStart = true;
    private TextView countdownText;
    /**
     * Shown counting down from 3. animateCountdown decrements it, and nothing in this class resets
     * it.
     */
    private int countdownValue = 3;

    /**
     * Set by setPaused and by reconnectStream. The timeout check reads it, and setRecording only
     * receives it from onRoomOpened. stopLive and pauseLive clear it.
     */
    private boolean mediaReady = false;
    /**
     * Cleared by stopLive and pauseLive and never set back to true in this class. Once it is
     * cleared, setRecording no longer cancels the timeout or requests a start.
     */
    private boolean autoOpenEnabled = true;
    /**
     * Re-enabled by each reconnect and cleared when the show ends. While it is false, network-type
     * changes do not trigger a media-info query.
     */
    private boolean restartAllowed = true;
    private boolean showEnded = false;
    /**
     * A throttle for the weak-network toast. refresh clears it, and Handler message 14 sets it
     * again 60 s later.
     */
    private boolean weakNetToastAllowed = true;
    private IjkVideoView videoView;
    /**
     * True from initVideoView until releaseVideoView. setPaused and onDestroyShow only touch the
     * player while it is set.
     */
    private boolean videoViewActive = false;
    private Activity activity;
    private LiveView showLayerPresenter;

    @Override
    public void onBackground() {
        // Starts the 3-2-1 countdown. The later mode switch happens in the animation's end
        // listener, not here.
        animateCountdown();
        showCallback.setMode(44);
    }

    @Override
    public void onResumeShow() {
        showCallback.showPanel(BeautyFilters.ExitReason.ANCHOR_ENCODE_FALSE);
    }

    @Override
    public void setPlayMode(int cameraType) {
        showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_CONNECT_MEDIA_CLIENT_FALSE, cameraType);
    }

    @Override
    public void setPaused(boolean paused) {
        // The incoming flag is stored straight into mediaReady. When it is true and a player view
        // exists, the player is resumed and volume and brightness are set to 1.
        mediaReady = paused;
        if (videoViewActive && mediaReady) {
            logger.info("video view resume!");
            showLayerPresenter.setVolume(1);
            videoView.resume();
            EventReporter.reportUniMicPlayerOnResume();
            showLayerPresenter.setBrightness(1);
        }
    }

    @Override
    public void onDestroyShow() {
        logger.info("restartVideoView");
        if (videoViewActive) {
            videoView.shutdown();
        }
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void initialize() {
        // Tears the live down first, so that the room close request and camera release happen
        // before the modal dialog appears.
        stopLive();
        NormalDialog dialog = NormalDialog.newInstanceWithModal("提示",
                ViewResourceUtil.getStringById(R.string.no_authority_for_recording), 1, 2);
        dialog.setConfirmText("确定");
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object data) {
                NormalDialog clickDialog = (NormalDialog) data;
                ignoreDialog(clickDialog);
            }

            @Override
            public void onCancelled(Object data) {
                NormalDialog clickDialog = (NormalDialog) data;
                closeNoAuthorityDialog(clickDialog);
            }

            // Cancelling the dialog dismisses it and shows the no-camera-or-audio-authority exit
            // panel. Confirming does nothing.
            public void closeNoAuthorityDialog(NormalDialog clickDialog) {
                clickDialog.dismiss();
                showCallback.showPanel(BeautyFilters.ExitReason.ANCHOR_NO_CAMERA_OR_AUDIO_AUTHORITY);
            }
            public void ignoreDialog(NormalDialog clickDialog){}
        });

        // The dialog is only shown while the fragment is attached, because it needs the activity's
        // fragment manager.
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "showNoPermissionsDialog");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the layout's root layout params are not applied from the
        // container. initVideoView later adds the player view directly to this root.
        rootView = inflater.inflate(R.layout.fragment_show_layer_video_anchor, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The streamer must exist before startLive, because startLive opens the camera and sends
        // stream info through it. The timeout is armed after the start request is issued.
        showLayerPresenter = new BasicLiveStreamer(this, this.getActivity());
        // Holds the live info used by startLive and reconnectStream. If it is null, those methods
        // do nothing.
        liveInfo = getRoomManager( ).getLiveRspInfo();
        LocateUtil.startLocate(getActivity());
        findCountdownView();
        cacheActivity();
        startLive();
        startTimer(liveTimeoutMs);
        requestGiftPkInfo();
    }


    /**
     * Fetches the PK gift configuration and stores a non-null response in the room controller's
     * command holder. A null response or an error is ignored.
     */
    private void requestGiftPkInfo(){
        getApiClient().requestPkGift(new MasterApiClient.PkGiftCallback() {
            @Override
            public void onPkGiftReceived(GetPkGiftRsp rsp) {
                if (rsp != null){
                    getRoomManager( ).getCommandHolder().setPkGiftRsp(rsp);
                }
            }
            @Override
            public boolean OnError(int errno, int jerrno, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Runs when Handler message 10 fires. It returns silently if the room stream flag and
     * mediaReady are both set. Otherwise it picks a reason code from whichever side failed,
     * reports it for a logged-in user and shows the open-room-timeout exit panel.
     */
    private void handleOpenRoomTimeout() {
        // 验证所有服务都是OK的
        if (getRoomManager().isStreamFlag() && mediaReady) {
            return;
        }
        logger.warn("room service : " + getRoomManager().isStreamFlag() + " media service : " + mediaReady);
        // Example: stream flag false and mediaReady true gives -2. Stream flag true and mediaReady
        // false gives -3. Both false ends at -4, because the last check overrides the earlier
        // ones.
        int reason = -1;
        if (!getRoomManager().isStreamFlag()) {
            reason = -2;
        }
        if (!mediaReady) {
            reason = -3;
        }
        if (!getRoomManager().isStreamFlag() && !mediaReady) {
            reason = -4;
        }

        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            EventReporter.reportStartLive(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue(), AppCore.getInstance().getAppComponent().getRoomController().getLiveId(),
                            reason, AppCore.getInstance().getAppComponent().getRoomController().isVideoLive() ? 1 : 0, AppCore.getInstance().getAppComponent().getRoomController().getLastTip(), AppCore.getInstance().getAppComponent().getRoomController().getAnchorTip());
        }
        RoomController.unusedFlag(mediaReady);
        // The reconnect delay is reset before the exit panel appears, so a later attempt starts
        // from the base delay.
        getRoomManager().resetReconnectDelay();
        showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_OPEN_ROOM_OUT_TIME_ERROR, reason, 2);
    }

    /**
     * Removing any pending message 10 before posting keeps a single timeout pending, so each call
     * restarts the countdown instead of stacking timers.
     */
    private void startTimer(long delay) {
        handler.removeMessages(10);
        sendDelayedMessage(handler, 10, null, delay);
        RoomController.unusedLog("startTimer");
    }

    /**
     * Despite its name, this only cancels the pending open-room timeout (message 10). It sends
     * nothing.
     */
    private void sendTimeoutMessage() {
        removeMessages(handler, 10);
    }

    /**
     * One Handler carries three message codes: 10 is the open-room timeout, 14 re-allows the
     * weak-network toast, and 15 delivers a delayed line result built by sendVcResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    handleOpenRoomTimeout();
                    break;
                case 14:
                    weakNetToastAllowed = true;
                    break;
                case 15: {
                    // The line state is set to IDLE when the delayed result is delivered, not when
                    // it is scheduled.
                    VcManager.getInstance().setState(VcManager.VcState.IDLE);
                    VCUserInfo userInfo = (VCUserInfo) msg.obj;
                    // isPlay is read at delivery time, so it reflects whether the player is
                    // running five seconds after scheduling.
                    userInfo.isPlay = isVideoPlaying();
                    logger.info("LAUNCH_VC replyVC, isPlay = " + userInfo.isPlay + " result: " + userInfo.result);
                    showCallback.sendMessage(50, userInfo);
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // EventBus handlers are only registered between onResume and onPause, so room, line and
        // network events posted while paused are not received here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        roomCallback.setStatus(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the room session but keeps the camera, unlike stopLive. The show thread manager is
        // paused and a what=1 message is handed to the room callback with a 90-second delay.
        pauseLive();
        AppCore.getInstance().getAppComponent().getShowThreadManager().pause();
        Message msg_90s = new Message();
        msg_90s.what = 1;
        roomCallback.setStatus(1);
        roomCallback.handleDelayedMessage(msg_90s, 90000);
    }

    @Override
    public void onDestroy() {
        // Filter settings are reported before super.onDestroy, while getContext can still return
        // the context.
        stopAudioRecordIfNeeded();
        stopVideoRecordIfNeeded();
        super.onDestroy();
        // Drops every pending timeout, toast-reset and line-result message, so none of them runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        stopLive();
        roomCallback.setStatus(1);
        roomCallback.setStatus(0);
    }

    private void stopAudioRecordIfNeeded() {
        if (ConfigManager.getInstance().isBeautyFaceLowMemory()) {
            BeautyStateManager.getInstance(getContext()).reportFilterSetting(1);
        }
    }

    private void stopVideoRecordIfNeeded() {
        if (ConfigManager.getInstance().isGpuBeautyEnabled()) {
            BeautyStateManager.getInstance(getContext()).reportVideoFilterSetting(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppCore.getInstance().getAppComponent().getShowThreadManager().resume();
        // Runs only on a return to the foreground after the first start, and only if the show has
        // not ended. The stream flag is cleared first so the timeout check fails until the room
        // reports streaming again.
        if (!firstStart && !showEnded) {
            getRoomManager().setStreamFlag(false);
            getRoomManager().setDefaultRoomMode("Switch to front desk");
            restartLive(false);
        }
        firstStart = false;
    }

    /**
     * With network, it reopens the room and re-arms the three-minute timeout. Without network, it
     * shows the restart-no-network exit panel and arms nothing.
     */
    public void restartLive(boolean noDelay) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            reconnectStream(noDelay);
            startTimer(liveTimeoutMs);
        } else {
            showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_RESTART_NO_NET, 1);
        }
    }

    /**
     * The room session is opened before the camera is turned on and before the media server
     * details are given to the streamer. The live and media IDs are narrowed to int for the
     * streamer call.
     */
    private void startLive() {
        if (liveInfo != null) {
            getRoomManager().setDefaultRoomMode("Anchor start fragment");
            getRoomManager().openRoom(true, liveInfo.liveID, liveInfo.isAgent !=0, liveInfo.serverIP, liveInfo.roomPort,
                            liveInfo.encryptType, liveInfo.encryptKey, liveInfo.agentIP, liveInfo.agentPort,
                            liveInfo.agentEncryptType, liveInfo.agentEncryptKey);
            showLayerPresenter.openCamera();
            showLayerPresenter.showStreamInfo((int) liveInfo.liveID, getRoomManager().getAnchorUserId(), (int) liveInfo.mediaID,
                            liveInfo.mediaServerIP, liveInfo.minPort, liveInfo.maxPort, 1 == liveInfo.mediaIsAgent,
                            liveInfo.mediaAgentMediaIP, liveInfo.mediaAgentMediaPort);

        }
    }

    @Override
    public void setRecording(boolean recording) {
        // Acts only when auto-open is still enabled and the flag is true. It cancels the timeout,
        // then asks the server to start the live only if the room controller reports the room as
        // ready.
        if (autoOpenEnabled && recording) {
            sendTimeoutMessage();
            if (getRoomManager().isRoomReady()) {
                requestStartLive();
            }
        }
    }

    /**
     * Sends the start-live request with the last source, extra, room code and tip from the room
     * controller and a 9:16 video type. A live-config report is sent right after, without waiting
     * for the start result.
     */
    private void requestStartLive() {
        getApiClient().startLive(getRoomManager().getLiveId(), getRoomManager().getLastSource(), getRoomManager().getLastExtra(),
                        getRoomManager().getLastRoomCode(), getRoomManager().getLastTip(), getRoomManager().isVideoLive() ? 1 : 0, null,
                        DeviceInfo2.getCpuFreqHigh(), DeviceInfo2.getCpuFreqLow(), getRoomManager().getRoomCode(), BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal(),
                        new StartLiveListener(this));

        // getLiveRspInfo is dereferenced here without a null check, so the room controller must
        // hold live info whenever a start is requested.
        getApiClient().reportLiveConfig(getRoomManager().getLiveId(), 0, getRoomManager().getLiveRspInfo().liveConfig);
    }

    /**
     * Holds the fragment through a weak reference so a pending network callback does not keep a
     * destroyed fragment alive. Every callback first checks that the fragment is still present.
     */
    private static class StartLiveListener implements MasterApiClient.StartLiveCallback {

        WeakReference<AnchorVideoFragment> fragmentRef;

        public StartLiveListener(AnchorVideoFragment fragment) {
            fragmentRef = new WeakReference<AnchorVideoFragment>(fragment);
        }
        @Override
        public void onResult(StartLiveRsp stSartLiveRsp) {
            AnchorVideoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && AppCore.getInstance().getAppComponent().getRoomController().getLiveRspInfo() != null) {
                EventReporter.reportStartLive(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue(), AppCore.getInstance().getAppComponent().getRoomController().getLiveId(),
                                stSartLiveRsp.result, AppCore.getInstance().getAppComponent().getRoomController().isVideoLive() ? 1 : 0, AppCore.getInstance().getAppComponent().getRoomController().getLastTip(), AppCore.getInstance().getAppComponent().getRoomController().getAnchorTip());
            }
            // Result 0 and LIVE_ALREADY_START both fall to the else branch. START_LIVE_FAULT shows
            // a toast, and -1 retries while the controller allows it. Any other nonzero result is
            // only reported.
            if (stSartLiveRsp.result != 0 && VVProtoResultCode.LIVE_ALREADY_START != stSartLiveRsp.result) {
                if (VVProtoResultCode.START_LIVE_FAULT == stSartLiveRsp.result) {
                    ToastHelper.getInstance().showToastRes(R.string.start_live_fail);
                    AppCore.getInstance().getAppComponent().getRoomController().setRoomReady(false);
                } else if (-1 == stSartLiveRsp.result && AppCore.getInstance().getAppComponent().getRoomController().canRetry()) {
                    if (fragment.isAdded()) {
                        // Retries only while the fragment is still attached. Each retry goes back
                        // through requestStartLive, so canRetry decides how many attempts are
                        // made.
                        fragment.requestStartLive();
                    }
                }
            } else {
                AppCore.getInstance().getAppComponent().getRoomController().setRoomReady(false);
            }
        }
        @Override
        public boolean OnError(int errno, int jerrno, Throwable throwable) {
            AnchorVideoFragment fragment = fragmentRef.get();
            // The toast and the -1 report happen only while the fragment is still reachable. The
            // method returns true either way.
            if (fragment != null) {
                ToastHelper.getInstance().showToastRes(R.string.launch_fail_check_network);
                logger.warn("StartLive fail, error = " + errno + " jresult = " + jerrno);
                if (AppCore.getInstance().getAppComponent().getRoomController().getLiveRspInfo() != null && AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    EventReporter.reportStartLive(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue(), AppCore.getInstance().getAppComponent().getRoomController().getLiveId(),
                                    -1, AppCore.getInstance().getAppComponent().getRoomController().isVideoLive() ? 1 : 0, AppCore.getInstance().getAppComponent().getRoomController().getLastTip(), AppCore.getInstance().getAppComponent().getRoomController().getAnchorTip());
                }
            }
            return true;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }

    };

    /**
     * The full teardown. It cancels the timeout, blocks auto-start and reconnects, and then, if
     * live info exists, ends any running PK and sends the room close request (only while starting
     * is allowed), stops the room session and closes the camera.
     */
    private void stopLive() {
        sendTimeoutMessage();
        autoOpenEnabled = false;
        mediaReady = false;
        getRoomManager().setReconnectFlag(false);
        getRoomManager().resetReconnectDelay();
        if (liveInfo != null) {
            if (getRoomManager().isAllowStart()) {
                clearGiftPkInfo();
                getRoomManager().sendCloseRoomReq();
            }
            // Loading is shown as true here, whereas pauseLive sets it to false.
            showLayerPresenter.setLoading(true);
            getRoomManager().stopRoomSession();
            showLayerPresenter.closeCamera();
        }
    }

    /**
     * A running PK is stopped with its start time and remaining time before the command holder is
     * reset, so the stop request still has those values.
     */
    private void clearGiftPkInfo(){
        if (getRoomManager().getCommandHolder().getStatus() == PkState.PkStatus.DOING){
            getRoomManager().sendPKStopReq(getRoomManager().getCommandHolder().getStartTime(), getRoomManager().getCommandHolder().getRemainingTime());
        }
        getRoomManager().getCommandHolder().reset();
        logger.debug("clearGiftPKInfo");
    }

    /**
     * Unlike stopLive, this sends no room close request, keeps the camera open and leaves PK state
     * untouched. It only stops the room session and clears the start flags.
     */
    public void pauseLive() {
        getRoomManager().setReconnectFlag(false);
        sendTimeoutMessage();
        autoOpenEnabled = false;
        mediaReady = false;
        if (liveInfo != null) {
            showLayerPresenter.setLoading(false);
            getRoomManager().stopRoomSession();
        }
    }


    /**
     * The order matters: the player is shut down, render views are swapped back if the screen flag
     * is not set, the player is released and then detached from its parent. The streamer's speed
     * and frame rate are restored even when no player existed.
     */
    private void releaseVideoView() {
        logger.debug( "stopPlay" );
        videoViewActive = false;

        if (videoView != null) {
            videoView.shutdown();

            if (!VcManager.getInstance().isScreenFlag()) {
                switchRenderView();
            }
            videoView.release(true);

            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            videoView = null;
            EventReporter.reportUniMicPlayerStop();
        }
        showLayerPresenter.setSpeed(1);
        showLayerPresenter.onState(LiveStreamer.defaultFrameRate);
    }

    /**
     * Does nothing when no player view exists. Muting only affects the linked user's playback.
     */
    public void setMicMuted(boolean isMuted) {
        if (videoView != null) {
            videoView.toggle_mutex(isMuted);
        }
    }

    /**
     * When the phone rings, the player is muted, and when the call goes idle it is unmuted, but
     * only when the room controller is not in anchor mode.
     */
    public void onEventMainThread(CallStateEvent event) {
        if (event.state == CallState.CALL_STATE_RINGING) {
            if (!getRoomManager().isAnchorMode()) {
                setMicMuted(true);
            }
        } else if (event.state == CallState.CALL_STATE_IDLE) {
            if (!getRoomManager().isAnchorMode()) {
                setMicMuted(false);
            }
        }
    }

    private void findCountdownView() {
        countdownText = (TextView) rootView.findViewById(R.id.live_countdown);
    }

    public boolean isVideoPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        }
        return false;
    }

    /**
     * Returns early if a player already exists, so repeated code-54 events do not stack views. The
     * player is sized from the size table and placed at the bottom right, above the title bar
     * height.
     */
    private void initVideoView() {
        logger.info("initVideoView");
        if (videoView != null) {
            return;
        }
        showLayerPresenter.onState(15);
        videoViewActive = true;
        showLayerPresenter.setVolume(1);

        videoView = new IjkVideoView(getActivity(), true);
        FrameLayout.LayoutParams vclayout_param = new FrameLayout.LayoutParams(
                        VideoSizeTable.getInstance().getVcWidth( getActivity() ),
                        VideoSizeTable.getInstance().getVcHeight( getActivity() ));

        vclayout_param.bottomMargin = VideoSizeTable.getInstance().getTitleBarHeight( getActivity() );
        vclayout_param.gravity = Gravity.BOTTOM|Gravity.RIGHT ;

        videoView.setLayoutParams(vclayout_param);
        ( (ViewGroup)rootView ).addView(videoView);

        videoView.setAspectRatio( 3 );
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        showCallback.setMode(61);
                        logger.info("IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START");
                        break;
                }
                return false;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                logger.info("myplayer onCompletion.");
            }
        });

        videoView.setOnEventLisener(new IMediaPlayer.OnPlayEventListener() {
            @Override
            public void onEvent(int eventId, int arg1, int arg2) {
                logger.info("OnPlayEventListener what: " + eventId + " arg1: " + arg1 + " arg2: " + arg2);
                EventReporter.reportUniMicPlayerOnEvent(eventId, arg1, arg2);
            }
        });

        videoView.setVisibility(View.VISIBLE);
        videoView.setIsLivePlayer(true);
        videoView.setForcesoftDecode(true);
        // The player is set up as a live, soft-decoded player reading from this in-memory path
        // before it is started.
        videoView.setVideoPath("mem://vvlive");

        // It starts immediately only if media is ready. Otherwise setPaused(true) later resumes
        // it, because videoViewActive is already set.
        if (mediaReady) {
            videoView.start();
            EventReporter.reportUniMicPlayerStart();
            checkRenderSwitch();
        }
        showLayerPresenter.setBrightness(1);
    }

    /**
     * Swaps render views only when the current user's show position in the line manager is 1.
     */
    private void checkRenderSwitch() {
        int showPos = VcManager.getInstance().findShowPosByUserId(getRoomManager().getUserId());
        if (showPos == 1) {
            switchRenderView();
        }
    }

    private void cacheActivity() {
        activity = getActivity();
    }

    @Override
    public void refresh() {
        // Shows the weak-network toast at most once every 60 seconds. Message 14 clears the
        // throttle, for example a second call 10 s later is ignored.
        if (weakNetToastAllowed) {
            weakNetToastAllowed = false;
            ToastHelper.getInstance().showToastRes(R.string.anchor_has_weak_net_work);
            sendDelayedMessage(handler, 14, null, 60000);
        }
    }

    private void animateCountdown() {
        // Both axes shrink from full size to 0.2. A repeat count of 2 means three 1-second passes,
        // so the countdown lasts about 3.1 s including the 100 ms start delay.
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(countdownText, View.SCALE_X, 1F, 0.2F);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(countdownText, View.SCALE_Y, 1F, 0.2F);
        scaleUpX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The listener is attached only to the X animator, so the text changes once per
                // repeat. With a start of 3 it shows 2 after the first pass and 1 after the
                // second.
                countdownText.setText("" + --countdownValue);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end of the animation the countdown text is hidden and the show switches
                // mode, so the live view is no longer covered.
                countdownText.setVisibility(View.GONE);
                showCallback.setMode(37);
            }
        });
        scaleUpX.setRepeatCount(2);
        scaleUpY.setRepeatCount(2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(countdownText);
        animatorSet.playTogether(scaleUpX, scaleUpY);
        animatorSet.setDuration(1000);
        animatorSet.setStartDelay(100);
        animatorSet.start();
    }

    /**
     * Asks the server for fresh room and media endpoints after a network change. The callback
     * copies them in and restarts the live without delay.
     */
    private void requestQueryLiveMedia() {
        AppCore.getInstance().getAppComponent().getMasterApiClient().queryLiveMediaInfo(getRoomManager().getLiveId(), new QueryLiveMediaInfoCallback(this));
    }

    /**
     * Overwrites the given live info in place with the room endpoint, agent settings and media
     * ports from the response. Agent media fields and live ID are left as they were.
     */
    private void copyRoomInfo(LiveRspInfo liveInfo, QueryLiveMediaInfoRsp mediaInfo) {
        liveInfo.roomPort = mediaInfo.roomInfo.roomPort;
        liveInfo.serverIP = mediaInfo.roomInfo.serverIP;
        liveInfo.encryptType = mediaInfo.roomInfo.encryptType;
        liveInfo.encryptKey = mediaInfo.roomInfo.encryptKey;

        liveInfo.isAgent = mediaInfo.roomInfo.isAgent;
        liveInfo.agentIP = mediaInfo.roomInfo.agentIP;
        liveInfo.agentPort = mediaInfo.roomInfo.agentPort;
        liveInfo.agentEncryptType = mediaInfo.roomInfo.agentEncryptType;
        liveInfo.agentEncryptKey = mediaInfo.roomInfo.agentEncryptKey;

        liveInfo.mediaID = mediaInfo.mediaInfo.mediaID;
        liveInfo.minPort = mediaInfo.mediaInfo.minPort;
        liveInfo.maxPort = mediaInfo.mediaInfo.maxPort;
        liveInfo.mediaServerIP = mediaInfo.mediaInfo.mediaServerIP;
    }

    private static class QueryLiveMediaInfoCallback implements MasterApiClient.LiveMediaInfoCallback {

        WeakReference<AnchorVideoFragment> fragmentRef;

        public QueryLiveMediaInfoCallback(AnchorVideoFragment fragment) {
            fragmentRef = new WeakReference<AnchorVideoFragment>(fragment);
        }
        @Override
        public void onLiveMediaInfoRsp(QueryLiveMediaInfoRsp queryLiveMediaInfoRsp) {
            AnchorVideoFragment fragment = fragmentRef.get();
            // Ignores the response if the fragment is gone or detached, because restartLive needs
            // an activity to check the network.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }

            // A nonzero result or a missing room or media section leaves the old endpoints in
            // place and skips the restart.
            if (queryLiveMediaInfoRsp.result != 0) {
                logger.warn("QueryLiveMediaInfo fail result = " + queryLiveMediaInfoRsp.result);
                return;
            }
            if (queryLiveMediaInfoRsp.mediaInfo == null || queryLiveMediaInfoRsp.roomInfo == null) {
                ToastHelper.getInstance().showToastRes(R.string.parameter_resolution_error);
                logger.warn("QueryLiveMediaInfo 参数解析错误");
                return;
            }

            // Updates the room controller's live info, not the fragment's liveInfo field, before
            // restarting with no delay.
            fragment.copyRoomInfo(AppCore.getInstance( ).getAppComponent().getRoomController().getLiveRspInfo(), queryLiveMediaInfoRsp);
            AppCore.getInstance( ).getAppComponent().getRoomController().setDefaultRoomMode("Anchor NetWork change");
            fragment.restartLive(true);
        }
        @Override
        public boolean OnError(int errno, int jerrno, Throwable throwable) {
            AnchorVideoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                logger.warn("QueryLiveMediaInfo fail error = " + errno + " jresult = " + jerrno);
            }
            return false;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }

    }

    /**
     * Does nothing without live info. The restart flag is re-enabled and the room reopened. With
     * no delay the streamer gets the full live info, otherwise its view is detached and mediaReady
     * is set to true.
     */
    private void reconnectStream(boolean noDelay) {
        if (liveInfo == null) {
            return;
        }
        restartAllowed = true;
        getRoomManager().openRoom(true, liveInfo.liveID, liveInfo.isAgent != 0, liveInfo.serverIP, liveInfo.roomPort,
                        liveInfo.encryptType, liveInfo.encryptKey, liveInfo.agentIP, liveInfo.agentPort,
                        liveInfo.agentEncryptType, liveInfo.agentEncryptKey);
        if (noDelay) {
            showLayerPresenter.showLiveInfo(liveInfo);
        } else {
            showLayerPresenter.detachView();
            mediaReady = true;
        }
    }

    /**
     * After a successful room login, setRecording is passed the current mediaReady, so the
     * start-live request goes out only if media was ready first.
     */
    private void onRoomOpened() {
        getRoomManager().onLoginSuccess();
        setRecording(mediaReady);
    }

    private void setVoiceChangeTarget(int errCode) {
        getRoomManager().onLoginError(errCode);
    }


    /**
     * Clears the reconnect flag before the dialog, so the room controller does not reconnect while
     * the dialog is open. Confirming only dismisses it, while cancelling also shows the
     * open-room-error exit panel with the result code.
     */
    private void showOpenRoomErrorDialog(final int result, String errorString) {
        getRoomManager().setReconnectFlag(false);
        NormalDialog dialog = NormalDialog.newInstanceWithModal("提示",
                errorString, 1, 2);
        dialog.setConfirmText("知道了");
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object data) {
                NormalDialog clickDialog = (NormalDialog) data;
                dismissDialog(clickDialog);
            }
            @Override
            public void onCancelled(Object data) {
                NormalDialog clickDialog = (NormalDialog) data;
                closeOpenRoomErrorDialog(clickDialog);
            }
            public void closeOpenRoomErrorDialog(NormalDialog clickDialog) {
                clickDialog.dismiss();
                showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_OPEN_ROOM_ERROR, result, 2);
            }
            public void dismissDialog(NormalDialog clickDialog) {
                clickDialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "showErrorDialog");
    }

    private void replyVC( MessageClientMessages.ClientOpenRoomRsp response ) {
        // 1.开播成功后，我的状态为IDLE并且有人在连麦

        final VoiceChangeContract.VoiceChangeMode mode = VoiceChangeContract.VoiceChangeMode.RECOVERY;
        final VoiceChangeContract.VoiceChangeMode cancelVcMode = VoiceChangeContract.VoiceChangeMode.CANCEL_VC;

        logger.info("replyVC");
        // Each branch requires a non-null response. If no branch matches, for example when the
        // state is not one of those checked here, no result is scheduled.
        if ( response != null && VcManager.getInstance().getState() == VcManager.VcState.IDLE && VcManager.getInstance().findUserIdByLineIndex(1) != 0) {
            sendVcResult(mode);
            return;
        }
        // 2.开播成功后，我的状态为CONNECTING、RECOVERY
        if ((response != null && VcManager.getInstance().getState() == VcManager.VcState.CONNECTING)
                || (response != null && VcManager.getInstance().getState() == VcManager.VcState.RECOVERY)) {
            // Example: in CONNECTING with no other line user but lines still preparing, nothing is
            // sent and the preparing lines decide later. With no preparing lines either, a cancel
            // result is sent.
            if (VcManager.getInstance().hasOtherLineUser()) {
                sendVcResult(mode);
                return;
            } else if (VcManager.getInstance().hasPreparingLines()) {
                return;
            }
            sendVcResult(cancelVcMode);
            return;
        }
        // 3.开播成功后，我的状态为ALREADY_CONNECTED
        if ((response != null && VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED)) {
            if (!VcManager.getInstance().hasOtherLineUser()) {
                sendVcResult(cancelVcMode);
                return;
            }
            sendVcResult(mode);
            return;
        }
    }

    /**
     * Builds a result with an empty image and nickname. Any pending message 15 is removed first,
     * so only the newest result is delivered.
     */
    private void sendVcResult(VoiceChangeContract.VoiceChangeMode mode) {
        VCUserInfo userInfo = new VCUserInfo();
        userInfo.result = mode;
        userInfo.userImg = "";
        userInfo.nickName = "";
        Message msg = Message.obtain();
        msg.what = 15;
        msg.obj = userInfo;
        handler.removeMessages(msg.what);
        // 延迟5秒发送连麦结果
        handler.sendMessageDelayed(msg, 5000);
    }


    public PlayerEvents getShowLayerPresenter() {
        return showLayerPresenter;
    }

    /**
     * A successful cancel response drops any line result still waiting in the 5-second window, so
     * a cancelled line does not get a late recovery message. The three handlers below do the same
     * for their events.
     */
    public void onEventMainThread(final LineCancelRspHolder event) {
        logger.info("ClientLineCancelRspEvent , result: " + event.getRsp().getResult());
        if (event.getRsp().getResult() == 0) {
            handler.removeMessages(15);
        }
    }

    public void onEventMainThread(final LineCancelHolder event) {
        logger.info("ClientNotifyLineCancelEvent , result: " + event.getMessage().getResult());
        if (event.getMessage().getResult() == 0) {
            handler.removeMessages(15);
        }
    }

    public void onEventMainThread(final LineCancelCallRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            logger.info("ClientLineCancelCallRspEvent result: " + event.getRsp().getResult());
            handler.removeMessages(15);
        }
    }

    public void onEventMainThread(final LineCallCancelHolder event) {
        // Only a sender ID of 0 cancels the pending line result.
        if (event.getMessage().getSenderid() == 0) {
            handler.removeMessages(15);
        }
    }

    private UserInfo getUserInfo() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    public void onEventMainThread(final OpenRoomRspHolder event) {
        // The reconnect delay is reset on every open-room response, whether it succeeded or
        // failed.
        getRoomManager().resetReconnectDelay();
        if (event.getMessage().getResult() == 0) {
            // On success, login completes and a start is attempted before the user role and line
            // status are updated. replyVC then reads that updated line status.
            onRoomOpened();
            MessageCommonMessages.UserInfo info = event.getMessage().getUserinfo();
            getUserInfo().setRoomUserInfoIcon(info);
            getRoomManager().updateUserRole( event.getMessage().getUserinfo());
            VcManager.getInstance().updateLineStatus(event.getMessage().getLinestatus());

            replyVC(event.getMessage());
        } else {
            // Every failure is passed to the room controller first. 52 goes straight to the exit
            // panel, 8 stops the live and shows the version dialog, and any other code shows a
            // toast plus the exit panel.
            setVoiceChangeTarget(event.getMessage().getResult());
            if (52 == event.getMessage().getResult()) {
                showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_OPEN_ROOM_ERROR, event.getMessage().getResult(), 2);
            } else if (8 == event.getMessage().getResult()) {
                stopLive();
                showOpenRoomErrorDialog(event.getMessage().getResult(), "版本过低");
            } else {
                ToastHelper.getInstance().showToastRes(R.string.open_room_service_fail);
                showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_OPEN_ROOM_ERROR, event.getMessage().getResult(), 2);
            }
        }
    }

    /**
     * 网络变化后重新查询媒体信息并重连
     */
    public void onEventMainThread(NetTypeChangeEvent event) {
        logger.info("event = " + event.getOldNetType());
        // Coming back from no network only schedules a what=0 message on the room callback after
        // 90 seconds. Any other previous type starts a media-info query, unless restarts are
        // blocked or PK mode is active.
        if (NetworkUtils.NetworkType.NET_TYPE_NO == event.getOldNetType()) {
            Message msg = new Message();
            msg.what = 0;
            roomCallback.handleDelayedMessage(msg, 90000);
        } else {
            if (restartAllowed && !getRoomManager().isPkMode()) {
                roomCallback.setStatus(0);
                requestQueryLiveMedia();
            }
        }
    }

    /**
     * A room-closed notice always shows the exit panel, without stopping the live here.
     */
    public void onEventMainThread(final RoomClosedHolder event) {
        showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_NOTIFY_ROOM_CLOSED, 2);
    }

    @Override
    public void onEventMainThread(EventHolder event) {
        // Code 30 must carry an Integer payload, because a null payload throws on unboxing. Code
        // 39 re-arms the three-minute timeout, and code 40 stops the live without closing the room.
        if (event.code == 30) {
            onShowEnded((Integer)event.payload);
        } else if (event.code == 39) {
            startTimer(liveTimeoutMs);
        } else if (event.code == 40) {
            getRoomManager().disallowStart();
            stopLive();
        } else if (event.code == 51) {
            switchRenderView();
        } else if (event.code == 54) {
            initVideoView();
        } else if (event.code == 55) {
            releaseVideoView();
        }
    }

    /**
     * Toggles the screen flag on each swap. The player takes the streamer's render view and the
     * streamer takes the player's old one, so two calls return them to where they started.
     */
    private void switchRenderView() {
        if (videoView != null) {
            logger.debug( "switchRenderview" );
            VcManager.getInstance().toggleScreenFlag();
            logger.debug( Log.getStackTraceString( new Throwable() ) );
            IRenderView renderViewOld = videoView.getRenderView();
            showLayerPresenter.attachView();
            IRenderView renderView = showLayerPresenter.getRenderView();
            videoView.setPlayerRenderView(renderView);
            showLayerPresenter.setRenderView(renderViewOld);
        }
    }

    /**
     * Types 1 and 3 leave the live running, and any other type stops it. In every case, later
     * onStart restarts are blocked and network changes no longer trigger reconnects.
     */
    private void onShowEnded(int type) {
        logger.debug("executedShowEndEvent, type: " + type);
        showEnded = true;
        if (type != 3 && type != 1) {
            stopLive();
        }
        restartAllowed = false;
    }

    private RoomController getRoomManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
    private MasterApiClient getApiClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
