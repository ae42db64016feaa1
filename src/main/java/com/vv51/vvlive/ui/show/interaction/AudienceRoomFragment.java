/*
 * Plays a live room for a viewer. On view creation it sizes the video surface for the room's
 * aspect ratio, starts the stream player and queries live info. That reply stores the push stream
 * address, may restart the player, and requests media info, whose reply opens the room connection
 * and arms a timeout. Room events arrive over EventBus (login replies, room close, kickouts,
 * anchor state, network changes and numeric EventHolder codes), and most are handed to the single
 * messageHandler, which also carries the delayed timeout, retry and stop messages. In link-mic
 * mode (lineLiveActive) a media-client controller takes over from the normal player and trades
 * render views with it when positions change; when the mode ends, the normal player is restarted.
 * The flags firstClientLogin, playerStarted, roomClosed and lineLiveActive coordinate these paths.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.player.media.IRenderView;
import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.beauty.BeautyFilters.ExitReason;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveMediaInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.show.FreeGiftCountdown;
import com.vv51.vvlive.ui.show.t.TranslationAnimHelper;
import com.vv51.vvlive.ui.show.event.CloseRoomRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.NotifyAnchorStateHolder;
import com.vv51.vvlive.ui.show.event.RoomClosedHolder;
import com.vv51.vvlive.ui.show.player.LineLiveView;
import com.vv51.vvlive.ui.show.player.LiveStreamer;
import com.vv51.vvlive.ui.show.player.OrientationAwareStreamer;
import com.vv51.vvlive.ui.show.player.PlaybackListener;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.ui.show.player.PlayerSwitcher;
import com.vv51.vvlive.ui.show.player.ShowController;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.IpResolver;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.utils.RoomPlayReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the ShowController the host drives, though most of those hooks are empty here, and
 * observes AppLifecycleState so the free-gift countdown follows the app going to the background
 * and resuming.
 */
public class AudienceRoomFragment extends BaseShowFragment implements ShowController, Observer {
    /**
     * 3 * 60 * 1000 = 180000 ms. It is used both as the room-open timeout and as the delay before
     * a backgrounded link-mic session is stopped.
     */
    private final int liveTimeoutMillis = 3 * 60 * 1000;
    /**
     * Wait of 10000 ms before the line-live info request is retried after a failed call.
     */
    private final int retryDelayMillis = 10 * 1000;

    private View rootView;
    private IjkVideoView videoView;
    private ImageView videoBgImage;

    private LineLiveView linkMicController;
    private RoomPlayReporter statsReporter;
    private ImageView loadingImage;
    private ImageView loadingTopImage;
    private SimpleDraweeView anchorImage;
    private RelativeLayout loadingLayout;

    /**
     * Static, so one value is shared by every instance. Event code 59 reads it, shows the anchor
     * image once and resets it to false.
     */
    public static boolean pendingAnchorImage = false;
    private boolean roomClosed = false;
    private PlayerSwitcher videoPlayerController;
    /**
     * Set to true only in the player's onStart. onAnchorOffline shows the offline image and
     * loading animation only while this is still false.
     */
    private boolean playerStarted = false;

    /**
     * Set by showLineLiveInfo and cleared at the end of stopLineLive. Most link-mic methods do
     * nothing unless it is true.
     */
    private boolean lineLiveActive = false;
    /**
     * Show position of the local user's link-mic view, with 1 as the default. onLinePosChanged
     * swaps render views when the reported position differs from this value.
     */
    private int linePos = 1;
    private LineLiveInfoRsp lineLiveInfo;

    /**
     * True until the first successful client login reply. That reply schedules message 4 exactly
     * once, and live-info replies restart the player only after this becomes false.
     */
    private boolean firstClientLogin = true;

    /**
     * Handles requestLineLiveInfo replies. The fragment is looked up through the weak reference on
     * each callback, and nothing is done if it has been collected.
     */
    private static class LineLiveInfoCallback implements MasterApiClient.LineLiveInfoCallback {
        WeakReference<AudienceRoomFragment> ref;

        LineLiveInfoCallback(AudienceRoomFragment object) {
            this.ref = new WeakReference<>(object);
        }

        @Override
        public void onLineLiveInfoReceived(LineLiveInfoRsp rsp) {
            AudienceRoomFragment fragment = ref.get();
            if (fragment != null) {
                // An answer arrived, so any pending retry (message 24) is cancelled. Result 0
                // stores the info and reconnects link-mic; any other result posts the forced-stop
                // event 58.
                fragment.messageHandler.removeMessages(24);
                if (rsp.result == 0) {
                    fragment.lineLiveInfo = rsp;
                    fragment.reconnectLinkMic();
                } else {
                    fragment.forceStopLineVc();
                }
            }
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(int statuCode, int errorCode, Throwable error) {
            AudienceRoomFragment fragment = ref.get();
            // The hasMessages check keeps at most one retry pending, so repeated errors do not
            // stack several 24 messages. When the retry fires, handleMessage calls
            // retryLineLive(true), which issues the request again.
            if (fragment != null && !fragment.messageHandler.hasMessages(24)) {
                fragment.messageHandler.sendEmptyMessageDelayed(24, fragment.retryDelayMillis);
            }
            return false;
        }
    }

    /**
     * Handles queryLiveMediaInfo replies. The fragment is resolved once, at construction.
     */
    private static class QueryMediaInfoCallback implements MasterApiClient.LiveMediaInfoCallback {
        WeakReference<BaseShowFragment> ref;
        AudienceRoomFragment fragment;
        public QueryMediaInfoCallback(BaseShowFragment object) {
            this.ref = new WeakReference<>(object);
            fragment = (AudienceRoomFragment) ref.get();
        }

        @Override
        public void onLiveMediaInfoRsp(QueryLiveMediaInfoRsp queryLiveMediaInfoRsp) {
            if (fragment == null) return;
            if (queryLiveMediaInfoRsp == null) return;

            // A nonzero result hands the result code to attachFragment with the media-info error
            // reason, and the room is not opened.
            if(queryLiveMediaInfoRsp.result != 0){
                fragment.showCallback.attachFragment(queryLiveMediaInfoRsp.result, ExitReason.AUDIENCE_QUERY_LIVE_MEDIA_INFO_ERROR);
            } else {
                // The room is opened only when the reply's liveID string equals the current live
                // id, so a reply for a room already left is ignored; for example, "123" matches
                // getLiveId() 123. openRoom gets both direct and agent endpoints. Then the timer
                // starts: unless a login reply removes message 11 within three minutes,
                // onRoomTimeout runs.
                if (queryLiveMediaInfoRsp.liveID != null && queryLiveMediaInfoRsp.liveID.equals(Long.toString(AppCore.getInstance().getAppComponent().getRoomController().getLiveId()))) {
                    AppCore.getInstance().getAppComponent().getRoomController().openRoom(false, Long.parseLong(queryLiveMediaInfoRsp.liveID),
                            queryLiveMediaInfoRsp.roomInfo.isAgent != 0,
                            queryLiveMediaInfoRsp.roomInfo.serverIP,
                            queryLiveMediaInfoRsp.roomInfo.roomPort,
                            queryLiveMediaInfoRsp.roomInfo.encryptType,
                            queryLiveMediaInfoRsp.roomInfo.encryptKey,
                            queryLiveMediaInfoRsp.roomInfo.agentIP,
                            queryLiveMediaInfoRsp.roomInfo.agentPort,
                            queryLiveMediaInfoRsp.roomInfo.agentEncryptType,
                            queryLiveMediaInfoRsp.roomInfo.agentEncryptKey);
                    fragment.startRoomTimer(fragment.liveTimeoutMillis);
                }
            }
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(int statuCode, int errorCode, Throwable error) {
            // Network failure shows a toast and the no-network exit panel. It returns true only
            // when a fragment was available to handle it.
            if (fragment != null) {
                ToastHelper.getInstance().showToastRes(R.string.net_not_connect);
                fragment.showCallback.showPanel(ExitReason.AUDIENCE_QUERY_LIVE_MEDIA_INFO_NO_NET);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Handles queryLiveInfo replies issued by enterRoom and onNetSwitch.
     */
    private static class QueryLiveInfoCallback implements MasterApiClient.QueryLiveInfoAltCallback {
        WeakReference<AudienceRoomFragment> ref;
        AudienceRoomFragment fragment;
        public QueryLiveInfoCallback(AudienceRoomFragment object) {
            this.ref = new WeakReference<>(object);
            fragment = ref.get();
        }

        @Override
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp queryLiveInfoRsp) {
            // Replies without a fragment, body or live object are dropped, and so is any reply
            // whose live id is not the current room's.
            if(fragment == null || queryLiveInfoRsp == null||queryLiveInfoRsp.live == null) return;

            if(queryLiveInfoRsp.live.liveID != AppCore.getInstance().getAppComponent().getRoomController().getLiveId()) return;

            if(queryLiveInfoRsp.result != 0){
                handleQueryRspErr(queryLiveInfoRsp);
                return;
            }

            // State 1 is the on-air branch. The reply is packed into a PushLiveInfo and stored,
            // and the IP resolved from its stream URL is saved as the video IP.
            if(queryLiveInfoRsp.live.state == 1){
                PushLiveInfo pushLiveInfo = null;
                pushLiveInfo = QueryLiveInfoRsp.packToPushLiveInfo(queryLiveInfoRsp);
                if (pushLiveInfo != null) {
                    AppCore.getInstance().getAppComponent().getRoomController().setPushLiveInfo(pushLiveInfo);
                    String url = AppCore.getInstance().getAppComponent().getRoomController().getPushLiveInfo().getStreamUrl();
                    AppCore.getInstance().getAppComponent().getRoomController().getPushLiveInfo().setVideoIp(IpResolver.getInstance().resolveIp(url));
                }

                // enterRoom has already started the player, so the first reply does not restart
                // it. After the first login, for example on a network switch, the player restarts
                // unless link-mic owns the video.
                if(!fragment.firstClientLogin && !fragment.lineLiveActive) {
                    fragment.startPlayer();
                }

                // The media-info reply is what opens the room connection and starts the room
                // timer.
                AppCore.getInstance().getAppComponent().getMasterApiClient().queryLiveMediaInfo(queryLiveInfoRsp.live.liveID, new QueryMediaInfoCallback(fragment));


            } else {
                //没开播的情况出现
                LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
                // Any other state: if the logged-in user owns this live, a toast and the
                // room-closed panel appear; otherwise the online count is recorded and the
                // room-closed panel is shown at position 0.
                if(loginManager.isLoggedIn() && queryLiveInfoRsp.live.userID == loginManager.getUserInfo().getUserID()){
                    ToastHelper.getInstance().showToastRes(R.string.live_has_been_closed);
                    fragment.showCallback.showPanel(ExitReason.AUDIENCE_QUERY_LIVE_INFO_ROOM_CLOSE);
                } else {
                    AppCore.getInstance().getAppComponent().getRoomController().setAudienceCount(queryLiveInfoRsp.live.onlineCount);
                    fragment.showCallback.showPanelAt(ExitReason.AUDIENCE_QUERY_LIVE_INFO_ROOM_CLOSE, 0);
                }
            }
        }

        /**
         * Error results are shown through NetErrorHandler's default request-error display with a
         * second argument of 0.
         */
        private void handleQueryRspErr(QueryLiveInfoRsp rsp) {
            NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
        }

        @Override
        public boolean OnError(int statuCode, int errorCode, Throwable error) {
            if(fragment != null){
                ToastHelper.getInstance().showToastRes(R.string.net_not_connect);
                fragment.showCallback.showPanel(ExitReason.AUDIENCE_QUERY_LIVE_INFO_NO_NET);
                return true;
            }
            return false;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * Loads free gifts after login. On success it starts the countdown and sets mode 69, but only
     * while the fragment is attached.
     */
    private static class FreeGiftLoadCallback implements FreeGiftManager.FreeGiftItemLoadListener {
        WeakReference<BaseShowFragment> ref;
        AudienceRoomFragment fragment;
        public FreeGiftLoadCallback(BaseShowFragment object) {
            this.ref = new WeakReference<>(object);
            fragment = (AudienceRoomFragment) ref.get();
        }

        @Override
        public void onSuccess() {
            if (fragment != null && fragment.isAdded()) {
                FreeGiftCountdown.getInstance().start(BeautyFilters.GiftSource.FROM_LOAD_FREE_GIFT_BY_NET);
                fragment.showCallback.setMode(69);
            }
        }

        /**
         * On failure the countdown is not started.
         */
        @Override
        public void onFailure() {

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The layout is inflated without a parent. The link-mic controller is created here because
        // enterRoom, called from onViewCreated, reaches startPlayer, which passes this controller
        // to PlayerSwitcher.open.
        rootView = layoutInflater.inflate(R.layout.fragment_show_layer_video_audience, null);
        linkMicController = new OrientationAwareStreamer(this, getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initPlayer needs videoView and videoBgImage looked up for its layout
        // pass, and enterRoom needs the PlayerSwitcher that initPlayer builds.
        EventBus.getDefault().register(this);

        statsReporter = new RoomPlayReporter();

        videoView = (IjkVideoView) rootView.findViewById(R.id.sf_show_layer);
        anchorImage = (SimpleDraweeView) rootView.findViewById(R.id.anchor_image_audience_frag);
        videoBgImage = (ImageView) rootView.findViewById(R.id.sf_show_layer_bg);
        initPlayer();
        getRoomController().setDefaultRoomMode("Audience start fragment");
        enterRoom(getRoomController().getLiveId());
        AppLifecycleState.getInstance().addObserver(this);
    }

    /**
     * arg is expected to be an Integer holding a LifecycleEvent ordinal. GO_BACKGROUND clears the
     * countdown, RESUME restarts it, and other events are ignored.
     */
    @Override
    public void update(Observable o, Object arg){
        if (o instanceof AppLifecycleState) {
            if (((Integer) arg).intValue() == AppLifecycleState.LifecycleEvent.GO_BACKGROUND.ordinal()) {
                FreeGiftCountdown.getInstance().clear();
            } else if (((Integer) arg).intValue() == AppLifecycleState.LifecycleEvent.RESUME.ordinal()) {
                FreeGiftCountdown.getInstance().start(BeautyFilters.GiftSource.FROM_ACTIVITY_RESUME);
            }
        }
    }

    /**
     * Gives the video view the full screen width and the screen height minus the status bar,
     * pinned to the top; for example, 1920 px with a 72 px bar gives 1848.
     */
    private void fillVideoView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Resources resources = this.getResources();
        int statusBar = 0;
        // The status bar height is looked up by resource name. If no id is found (0), nothing is
        // subtracted.
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBar = this.getResources().getDimensionPixelSize(statusBarId);
        }

        int videoHeight = displayMetrics.heightPixels;
        int videoWidth = displayMetrics.widthPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.videoView.getLayoutParams();
        videoHeight = videoHeight - statusBar;
        layoutParams.height = videoHeight;
        this.logger.warn("fillVideoView heightPixels: " + displayMetrics.heightPixels + " statusBar: " + statusBar);
        layoutParams.width = videoWidth;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = 0;
        this.videoView.setLayoutParams(layoutParams);
    }

    /**
     * After a configuration change, the video is laid out again for the room's ratio, then the
     * link-mic controller gets the new orientation and control state, and finally openCamera is
     * called on it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onVideoTypeChanged(getRoomController().getVideoRatio());
        updateLinkMicLayout();
        releaseLinkMic();
    }

    /**
     * Link-mic controls are enabled only while showCallback.isShowing() is true.
     */
    private void updateLinkMicLayout() {
        if (linkMicController != null) {
            linkMicController.onState(OrientationManager.getInstance(getContext()).getOrientation());
            linkMicController.setControlsEnabled(showCallback.isShowing());
        }
    }

    private void releaseLinkMic() {
        if (linkMicController != null) {
            linkMicController.openCamera();
        }
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    /**
     * The view is laid out first, then PlayerSwitcher wraps the video view. This must run before
     * any startPlayer call.
     */
    private void initPlayer() {
        onVideoTypeChanged(getRoomController().getVideoRatio());
        videoPlayerController = new PlayerSwitcher(getVideoView());
    }

    /**
     * Sets mode 44 and hides the loading overlay. Used when playback starts or the anchor comes
     * online.
     */
    private void clearLoadingTopAnim() {
        logger.info("clearLoadingTopAnim");
        showCallback.setMode(44);
        hideLoadingView();
    }

    public void hideLoadingView() {
        logger.info("hideLoadingView");
        stopLoadingAnim();
        if (this.loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            logger.info("loading visibility GONE ");
        }
    }

    /**
     * Uses the drawables without the _land suffix while showCallback.isShowing() is true, and the
     * _land variants otherwise.
     */
    private void updateLoadingBackground() {
        if (showCallback.isShowing()) {
            loadingTopImage.setBackgroundResource(R.drawable.fragment_show_layer_video_audience_interrupt_top);
            loadingImage.setBackgroundResource(R.drawable.fragment_show_layer_video_audience_interrupt);
        } else {
            loadingTopImage.setBackgroundResource(R.drawable.fragment_show_layer_video_audience_interrupt_top_land);
            loadingImage.setBackgroundResource(R.drawable.fragment_show_layer_video_audience_interrupt_land);
        }
    }

    /**
     * Views are looked up only here, on the first anchor-offline path. Until then loadingTopImage
     * and loadingLayout stay null, which is why hideLoadingView and stopLoadingAnim check for
     * null.
     */
    private void initLoadingLayout() {
        logger.info("initLoadingLy");
        loadingTopImage = (ImageView) rootView.findViewById(R.id.audience_loading_top_iv);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_show_audience_loading);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_show_audience_loading);

        updateLoadingBackground();

        if (getActivity() != null) {
            ViewGroup.LayoutParams params = loadingLayout.getLayoutParams();
            params.height = DisplayUtil.getScreenHeight(getActivity());
            params.width = DisplayUtil.getScreenWidth(getActivity());
            loadingLayout.setLayoutParams(params);
        }

        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returning before the background timeout cancels the pending stop (message 25).
     * retryLineLive(false) then re-checks link-mic state without requesting the info again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(lineLiveActive){
            messageHandler.removeMessages(25);
        }
        retryLineLive(false);
    }

    /**
     * While in link-mic mode, leaving the foreground schedules message 25 in three minutes. It
     * posts line-live stop event 57 unless onStart removes it first.
     */
    @Override
    public void onStop() {
        super.onStop();
        pausePlayback();
        if (lineLiveActive && !messageHandler.hasMessages(25)) {
            messageHandler.sendEmptyMessageDelayed(25, liveTimeoutMillis);
        }
    }



    /**
     * The handler is emptied first, so no room timeout or retry runs after teardown. The 3-second
     * restart that stopLineLive posts below still runs, but videoView is nulled below, so it skips
     * startPlayer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        stopLineLive();
        closeService();
        releaseLinkMicView();
        stopLoadingAnim();
        videoView = null;
        AppLifecycleState.getInstance().deleteObserver(this);
        FreeGiftCountdown.getInstance().clear();
    }

    private void stopLoadingAnim() {
        if (loadingTopImage != null) {
            loadingTopImage.clearAnimation();
        }
    }

    private RoomController getRoomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private MasterApiClient getApiClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Acts only while the stream flag is still false, as enterRoom set it. It resets the reconnect
     * delay, reports the timeout and shows the open-timeout panel at position 2.
     */
    private void onRoomTimeout() {
        if(!getRoomController().isStreamFlag()){
            logger.warn("audience room timeout, service : " + getRoomController().isStreamFlag());
            getRoomController().resetReconnectDelay();
            RoomController.reportTimeout(getRoomController().isStreamFlag());
            showCallback.showPanelAt(ExitReason.AUDIENCE_OPEN_ROOM_OUT_TIME, 2);
        }
    }

    /**
     * Removing message 11 before sending it keeps a single pending timeout, so restarting the
     * timer extends the deadline instead of adding a second one.
     */
    private void startRoomTimer(long timeout) {
        messageHandler.removeMessages(11);
        sendDelayedMessage(messageHandler, 11, null, timeout);
        RoomController.logStep("startTimer");
    }



    private void removeRoomTimer() {
        removeMessages(messageHandler, 11);
    }

    /**
     * Reads the system accelerometer_rotation setting, defaulting to 0, and treats 1 as
     * auto-rotate on.
     */
    private boolean isAutoRotationEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 1;
    }

    /**
     * Applies only when the local user is not in a link-mic session and the room is not in anchor
     * mode. A 9:16 video requests orientation 1 (portrait). Other ratios request 2 (user-chosen
     * rotation), and only when auto-rotate is on.
     */
    private void adjustOrientation() {
        boolean inTwoPerson = VcManager.getInstance().hasUserId(getUserSession().getUserId2());
        if (!inTwoPerson && !getRoomController().isAnchorMode()) {
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16) {
                this.getActivity().setRequestedOrientation(1);
            } else {
                if (isAutoRotationEnabled(this.getContext())) {
                    this.getActivity().setRequestedOrientation(2);
                }
            }
        }
    }

    /**
     * Mode 47 is set for every ratio except 9:16.
     */
    private void onVideoPrepared() {
        if (this.getRoomController().getVideoRatio() != VideoRatio.VIDEO_TYPE_9_16) {
            showCallback.setMode(47);
        }
    }

    /**
     * 9:16 fills the screen and hides the background. Other ratios show the background at screen
     * height, then size the video. With isShowing true, 4:3 uses a height of width/4*3 (1080 gives
     * 270*3 = 810), width -1 and the 4:3 top margin, while 16:9 uses width/16*9 (1080 gives 67*9 =
     * 603, since integer division truncates). Otherwise the sizes come from VideoSizeTable, with
     * margin -1 for 4:3 (centered) and 0 for 16:9 (bottom-right). Any other ratio only shows the
     * background.
     */
    public void onVideoTypeChanged(VideoRatio videoType) {
        logger.info("videoType: " + videoType);

        if (videoType == VideoRatio.VIDEO_TYPE_9_16) {
            fillVideoView();
            videoBgImage.setVisibility(View.GONE);
            return;
        }

        logger.info("allow cross screen!");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoBgImage.getLayoutParams();
        layoutParams.height = DisplayUtil.getScreenHeight(getActivity());
        videoBgImage.setLayoutParams(layoutParams);
        videoBgImage.setVisibility(View.VISIBLE);

        if (videoType == VideoRatio.VIDEO_TYPE_4_3) {
            if (showCallback.isShowing()) {
                layoutVideoView(DisplayUtil.getScreenWidth(getActivity()) / 4 * 3,-1, (int)getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3));
            } else {
                layoutVideoView(VideoSizeTable.getInstance().getHeight(getActivity(), videoType),
                        VideoSizeTable.getInstance().getWidth(getActivity(), videoType), -1);
            }
        } else {
            if (videoType == VideoRatio.VIDEO_TYPE_16_9) {
                if (showCallback.isShowing()) {
                    layoutVideoView(DisplayUtil.getScreenWidth(getActivity()) / 16 * 9, -1, (int)getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9));
                } else {
                    layoutVideoView(VideoSizeTable.getInstance().getHeight(getActivity(), videoType),
                            VideoSizeTable.getInstance().getWidth(getActivity(), videoType), 0);
                }
            }
        }
    }

    /**
     * topMargin also selects gravity: 0 gives RIGHT|BOTTOM, -1 gives CENTER (with -1 still written
     * as the margin), and any other value gives TOP. Nothing happens once videoView is null.
     */
    private void layoutVideoView(int height, int width, int topMargin) {
        if (videoView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)videoView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            layoutParams.topMargin = topMargin;
            if (topMargin == 0) {
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            } else {
                if (topMargin == -1) {
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    layoutParams.gravity = Gravity.TOP;
                }
            }

            videoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Clears the stream flag so onRoomTimeout can act, starts playback right away, then queries
     * live info for this id.
     */
    public void enterRoom(long roomId) {
        getRoomController().setStreamFlag(false);
        startPlayer();
        getApiClient().queryLiveInfo(roomId, new QueryLiveInfoCallback(this));
    }

    /**
     * Turns reconnect off, stops the player, leaves the room and resets the command holder, in
     * that order.
     */
    public void closeService() {
        getRoomController().setReconnectFlag(false);
        suspendPlayer();
        getRoomController().leaveRoom();
        getRoomController().getCommandHolder().reset();
        RoomController.logStep("close service");
    }

    private UserInfo getUserInfo() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    /**
     * The controller is cast to LiveStreamer and passed, with playerCallback, to open; play
     * follows. Requires initPlayer to have run.
     */
    private void startPlayer() {
        videoPlayerController.open((LiveStreamer) linkMicController, playerCallback);
        videoPlayerController.play();
    }

    /**
     * Does nothing before initPlayer has created the switcher.
     */
    public void setPlayerMuted(boolean mute) {
        if (videoPlayerController != null)
            videoPlayerController.setMutex(mute);
    }

    /**
     * Closes the current stats segment with the received HTTP duration and download size, opens a
     * new one, resets the room mode and queries live info again. By this point firstClientLogin is
     * usually false, so that reply restarts the player.
     */
    private void onNetSwitch() {
        statsReporter.finish(RoomPlayReporter.FinishType.NET_SWITCH, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), 0, 0);
        statsReporter.resume(RoomPlayReporter.ResumeType.NET_SWITCH);
        getRoomController().setDefaultRoomMode("Audience NetWork change");
        getApiClient().queryLiveInfo(getRoomController().getLiveId(), new QueryLiveInfoCallback(this));
    }

    /**
     * Results 0 and 1 are both treated as the anchor closing the room; other results are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CloseRoomRspHolder holder) {
        MessageClientMessages.ClientCloseRoomRsp closeRoomRsp = holder.getMessage();
        if (closeRoomRsp.getResult() == 0 || 1 == closeRoomRsp.getResult()) {
            roomClosed = true;
            notifyRoomState(ExitReason.AUDIENCE_CLOSE_ROOM_RSP);
            logger.info("audience received close room rsp from anchor!");
        }
    }

    /**
     * Resumes playback unless the room controller's user id is in the link-mic session, and only
     * while videoView exists.
     */
    private void restartVideoView() {
        if (videoView != null) {
            if (!VcManager.getInstance().hasUserId(getRoomController().getUserId())) {
                logger.info("restartVideoView");
                videoPlayerController.resume();
            }
        }
    }

    /**
     * Runs after every successful login: tells the room controller, then loads free-gift items for
     * the user, with FreeGiftLoadCallback starting the countdown.
     */
    private void requestRoomInfo() {
        getRoomController().onLoginSuccess();
        AppCore.getInstance().getAppComponent().getGiftManager().getBagSource().loadFreeGiftItems(getRoomController().getUserId(), new FreeGiftLoadCallback(this));
    }

    private void notifyLoginError(int result) {
        getRoomController().onLoginError(result);
    }

    /**
     * Only replies for the logged-in user's own id are handled. Each one updates the role, resets
     * the reconnect delay, cancels the room timeout and, whatever the result, ends by unlocking
     * the screen.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoginRspHolder holder) {
        if (getUserSession().isLoggedIn() &&
                holder.getRsp().getUserinfo().getUserid() == getUserSession().getUserInfo().getUserID()) {
            final MessageClientMessages.ClientLoginRsp loginRsp = holder.getRsp();
            getRoomController().updateUserRole(loginRsp.getUserinfo());
            getRoomController().resetReconnectDelay();
            removeRoomTimer();
            if (0 == loginRsp.getResult()) {
                MessageCommonMessages.UserInfo userInfo = loginRsp.getUserinfo();
                getUserInfo().setRoomUserInfoIcon(userInfo);
                // Only the first success sends message 4, which carries the reply so the handler
                // can read anchor-online state and user count.
                if (firstClientLogin) {
                    firstClientLogin = false;
                    sendMessage(messageHandler, 4, loginRsp);
                }
                requestRoomInfo();
                VcManager.getInstance().updateLineStatus(loginRsp.getLinestatus());
                VcManager.getInstance().refreshConnectionState();
                // Outside PK mode, a successful login re-requests line-live info if link-mic is
                // active.
                if (!getRoomController().isPkMode()) {
                    retryLineLive(true);
                }
                EventHolder eventHolder = new EventHolder();
                eventHolder.code = 56;
                EventBusManager.getInstance().postEvent(eventHolder);
            } else {
                // Failure codes: 1 shows the room-closed panel; 51/52, 50 and 8 each show an error
                // dialog with a fixed message; 4 is an open-room error; 6 is permission denied;
                // any other code is only logged and turns reconnect off.
                notifyLoginError(loginRsp.getResult());
                if (1 == loginRsp.getResult()) {
                    notifyRoomState(ExitReason.AUDIENCE_QUERY_LIVE_INFO_ROOM_CLOSE);
                } else if (51 == loginRsp.getResult() || 52 == loginRsp.getResult()) {
                    showErrorDialog(loginRsp.getResult(), "\u9519\u8bef\u7684\u76f4\u64ad\u6d88\u606f");
                } else if (4 == loginRsp.getResult()) {
                    onOpenRoomError(loginRsp.getResult());
                } else if (6 == loginRsp.getResult()) {
                    onPermissionDenied(loginRsp.getResult());
                } else if (50 == loginRsp.getResult()) {
                    showErrorDialog(loginRsp.getResult(), "\u7528\u6237\u4e0d\u5b58\u5728");
                } else if (8 == loginRsp.getResult()) {
                    showErrorDialog(loginRsp.getResult(), "\u7248\u672c\u8fc7\u4f4e");
                } else {
                    logger.warn("ClientLoginRspEvent fail! result = " + loginRsp.getResult());
                    getRoomController().setReconnectFlag(false);
                }
            }
            showCallback.unlockScreen();
        }
    }

    private void onPermissionDenied(int result) {
        getRoomController().setReconnectFlag(false);
        suspendPlayer();
        showErrorDialog(result, "\u6743\u9650\u4e0d\u8db3");
    }

    /**
     * Leaves the room and turns reconnect off before showing the modal dialog. Only confirm goes
     * on to onOpenRoomError; cancel just dismisses. Needs an attached activity for its fragment
     * manager.
     */
    private void showErrorDialog(final int result, final String msg) {
        leaveRoom();
        getRoomController().setReconnectFlag(false);

        NormalDialog dialog = NormalDialog.newInstanceWithModal(
                "\u63d0\u793a", msg, 1, 2
        );
        dialog.setConfirmText("\u77e5\u9053\u4e86");
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object target) {
                ((NormalDialog) target).dismiss();
            }

            @Override
            public void onConfirm(Object target) {
                ((NormalDialog) target).dismiss();
                onOpenRoomError(result);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "showErrorDialog");
    }

    /**
     * Setting roomClosed lets playerCallback.onStop show the closed panel. If the player already
     * reports not playing after stop(false), no onStop panel is expected, so the state is reported
     * here directly.
     */
    public void onEventMainThread(RoomClosedHolder holder) {
        logger.info("audience : ClientNotifyRoomClosedEvent");
        roomClosed = true;

        sendRoomClosedEvent();
        videoPlayerController.stop(false);
        if (!videoPlayerController.isPlaying()) {
            notifyRoomState(ExitReason.AUDIENCE_NOTIFY_ROOM_CLOSED);
        }
    }

    /**
     * Restores the three flags to their initial values, so the next login is treated as the first
     * again.
     */
    public void resetRoomState() {
        roomClosed = false;
        firstClientLogin = true;
        playerStarted = false;
    }

    /**
     * When the event's old type is NET_TYPE_NO, the countdown is cleared and link-mic loading is
     * paused. Any other old type re-shows the anchor image in link-mic mode, redoes the live-info
     * query and, outside PK mode, retries link-mic.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(NetTypeChangeEvent event) {
        logger.info("event network = " + event.getOldNetType());
        if (NetworkType.NET_TYPE_NO == event.getOldNetType()) {
            FreeGiftCountdown.getInstance().clear();
            pausePlayback();
        } else {
            if (lineLiveActive){
                anchorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(getRoomController().getPushLiveInfo().getUserImg(), ImageUrlUtils.ImageSize.BIG_IMG)));
                anchorImage.setVisibility(View.VISIBLE);
            }
            onNetSwitch();
            if (!getRoomController().isPkMode()) {
                retryLineLive(true);
            }

        }
    }

    /**
     * 39 starts the room timer, 40 leaves the room, 45 cancels the timer and hides loading, 51
     * re-checks the link position, 52 enters link-mic with a LineLiveInfoRsp payload, 53 hides the
     * anchor image and ends link-mic, and 59 shows the pending anchor image once.
     */
    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        switch (eventHolder.code) {
            case 39:
                startRoomTimer(liveTimeoutMillis);
                break;

            case 40:
                leaveRoom();
                break;

            case 45:
                removeRoomTimer();
                hideLoadingView();
                getRoomController().getCommandHolder().reset();
                break;

            case 51:
                onLinePosChanged();
                break;

            case 52:
                lineLiveInfo = (LineLiveInfoRsp) eventHolder.payload;
                showLineLiveInfo();
                break;

            case 53:
                anchorImage.setVisibility(View.GONE);
                stopLineLive();
                break;
            case 59:
                if (pendingAnchorImage) {
                    anchorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(getRoomController().getPushLiveInfo().getUserImg(), ImageUrlUtils.ImageSize.BIG_IMG)));
                    anchorImage.setVisibility(View.VISIBLE);
                    pendingAnchorImage = false;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Only the reconnect flag is changed on the posting thread. The dialog and player work go as
     * message 10004 to messageHandler, whose looper is the thread that built the fragment;
     * handleKickout repeats the id check there.
     */
    @SuppressWarnings("unused")
    public void onEvent(KickoutRspHolder holder) {
        if (holder.getRsp().hasResult() && holder.getRsp().getResult() == 0) {
            for (int i = 0; i < holder.getRsp().getKickoutidsCount(); i++) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() &&
                        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID() == holder.getRsp().getKickoutids(i)) {
                    getRoomController().setReconnectFlag(false);
                }
            }
        }
        sendMessage(messageHandler, 10004, holder);
    }

    /**
     * Forwarded unchanged to messageHandler as 10006 for handling on its looper.
     */
    public void onEvent(NotifyAnchorStateHolder holder) {
        sendMessage(messageHandler, 10006, holder);
    }

    /**
     * status is the anchor-online flag from the first login reply. When the anchor is offline and
     * the player never started, the anchor's large avatar, the loading layout and a looping
     * translation animation on its top image are shown.
     */
    private void onAnchorOffline(boolean status) {
        if (!status && !playerStarted) {
            logger.info("anchor offline, show anchor image.");
            showCallback.setMode(44);
            anchorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(getRoomController().getPushLiveInfo().getUserImg(), ImageUrlUtils.ImageSize.BIG_IMG)));
            anchorImage.setVisibility(View.VISIBLE);
            initLoadingLayout();
            TranslationAnimHelper.startTranslationLoop(loadingTopImage, getActivity());
        }
    }

    public void hideAnchorImage() {
        logger.info("anchor online, hide anchor image.");
        if (anchorImage != null) {
            anchorImage.setVisibility(View.GONE);
        }

    }

    /**
     * For each kicked id equal to the logged-in user, reconnect is turned off, the player stops
     * and the kick dialog is shown, so an id listed twice shows it twice. Non-zero results are
     * ignored.
     */
    private void handleKickout(KickoutRspHolder rspHolder) {
        if (rspHolder.getRsp().hasResult() && rspHolder.getRsp().getResult() == 0) {
            for (int i = 0; i < rspHolder.getRsp().getKickoutidsCount(); i++) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() &&
                        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID() == rspHolder.getRsp().getKickoutids(i)) {
                    getRoomController().setReconnectFlag(false);
                    suspendPlayer();
                    showKickDialog(rspHolder.getRsp().getForeverKickout());
                }
            }
        }
    }

    /**
     * The forever flag picks the message. Confirm dismisses the dialog and shows the kicked-out
     * exit panel; cancel does nothing.
     */
    private void showKickDialog(boolean isForever) {
        String message = isForever ? ViewResourceUtil.getStringById(R.string.live_tip_kick_out_forever) : ViewResourceUtil.getStringById(R.string.live_tip_kick_out);
        DialogActivity.DialogBuilder
            .create(getString(R.string.global_tip), message, 1)
            .setListener(new ButtonClickListener() {
                @Override
                public void onConfirm(DialogActivity.DialogBuilder dialogBuilder) {
                    dialogBuilder.dismiss();
                    showCallback.showPanel(ExitReason.AUDIENCE_SHOT_OF_ROOM);
                }

                @Override
                public void onCancel(DialogActivity.DialogBuilder dialogBuilder) {

                }
            })
            .show();
    }

    private LoginManager getUserSession() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * Checks videoView, which onDestroy nulls, so calls after destroy do nothing. Calls
     * stop(true).
     */
    private void suspendPlayer() {
        if (videoView != null) {
            videoPlayerController.stop(true);
        }
    }

    /**
     * Stops the player, then shows the panel for the reason at position 0.
     */
    private void notifyRoomState(ExitReason exitReason) {
        suspendPlayer();
        showCallback.showPanelAt(exitReason, 0);
    }

    /**
     * Stops the player and hands the result code to attachFragment with the open-room error
     * reason.
     */
    private void onOpenRoomError(int result) {
        suspendPlayer();
        showCallback.attachFragment(result, ExitReason.AUDIENCE_OPEN_ROOM_ERROR);
    }

    /**
     * Resets the reconnect delay, stops the player and stops the room session.
     */
    private void leaveRoom() {
        getRoomController().resetReconnectDelay();
        suspendPlayer();
        getRoomController().stopRoomSession();
    }

    /**
     * Posts event 57, which message 25 and showLineLiveInfo's missing-config path use to ask for
     * link-mic to stop.
     */
    private void sendLineLiveStop() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 57;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    /**
     * Posts event 60 when the room-closed notification arrives.
     */
    private void sendRoomClosedEvent() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 60;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    /**
     * Posts event 58, used when the line-live reply fails or the user is no longer in the
     * connected session.
     */
    private void forceStopLineVc() {
        logger.info("lineVCForcedStop");
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 58;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    /**
     * A negative position means the user was not found, and nothing changes. Views are swapped
     * only when the position differs; for example, linePos 1 and showPos 0 swap and store 0, and a
     * second 0 does nothing.
     */
    private void onLinePosChanged() {
        int showPos = VcManager.getInstance().findShowPosByUserId(getUserSession().getUserId2());
        logger.info("ClientLinePosExchangeRspEvent showPos : " + showPos);
        if (showPos >= 0 && linePos != showPos) {
            switchPlayerSurface();
            linePos = showPos;
        }
    }

    /**
     * Needs stored info with an encode parameter; otherwise it posts stop event 57. The live and
     * media ids are narrowed to int. The normal player stops before lineLiveActive is set, then
     * the config is reported with type 1, the controller's views are shown, the media endpoints
     * (direct and agent) are passed, and the position resets to 1.
     */
    private void showLineLiveInfo() {
        if (lineLiveInfo == null || lineLiveInfo.getLiveConfig().uniVideoEncodeParam == null) {
            sendLineLiveStop();
            return;
        }

        int roomId = (int)lineLiveInfo.live.liveID;
        long userId = getUserSession().getUserId2();
        int mediaId = (int)lineLiveInfo.mediaInfo.mediaID;
        String mediaServerIP = lineLiveInfo.mediaInfo.mediaServerIP;
        int minPort = lineLiveInfo.mediaInfo.minPort;
        int maxPort = lineLiveInfo.mediaInfo.maxPort;
        boolean isAgent = (lineLiveInfo.mediaInfo.isAgent == 1);
        String agentMediaIP = lineLiveInfo.mediaInfo.agentMediaIP;
        int agentMediaPort = lineLiveInfo.mediaInfo.agentMediaPort;
        logger.debug("LineLive >> roomId " + roomId);
        logger.debug("LineLive >> userId " + userId);
        logger.debug("LineLive >> mediaId " + mediaId);
        logger.debug("LineLive >> serverIp " + mediaServerIP);
        logger.debug("LineLive >> minPort " + minPort);
        logger.debug("LineLive >> maxPort " + maxPort);
        logger.debug("LineLive >> isAgent " + isAgent);
        logger.debug("LineLive >> agentIp " + agentMediaIP);
        logger.debug("LineLive >> agentPort " + agentMediaPort);

        suspendPlayer();
        lineLiveActive = true;

        getApiClient().reportLiveConfig(getRoomController().getLiveId(), 1, lineLiveInfo.liveConfig);
        linkMicController.showLiveConfig(lineLiveInfo.getLiveConfig());
        linkMicController.restartMediaClient().setVisibility(View.VISIBLE);
        linkMicController.getRenderView().getView().setVisibility(View.VISIBLE);
        linkMicController.showStreamInfo(roomId, userId, mediaId, mediaServerIP, minPort, maxPort,
                isAgent, agentMediaIP, agentMediaPort);

        linePos = 1;
    }

    /**
     * Called from LineLiveInfoCallback after a successful reply has stored fresh info.
     */
    public void reconnectLinkMic() {
        logger.info("reconnectVCACLink");
        linkMicController.showLineLiveInfo(lineLiveInfo);
    }

    /**
     * Acts only in link-mic mode. A moved position is swapped back first, which must happen while
     * lineLiveActive is still true, because switchPlayerSurface checks it; that is why the flag is
     * cleared last. Link-mic views are then hidden and the normal player restarts after 3 s if the
     * view still exists.
     */
    private void stopLineLive() {
        if (linkMicController != null && lineLiveActive) {
            if (linePos != 1) {
                linePos = 1;
                switchPlayerSurface();
            }

            suspendPlayer();

            linkMicController.setLoading(true);
            linkMicController.getRenderView().getView().setVisibility(View.GONE);
            linkMicController.restartMediaClient().setVisibility(View.GONE);
            linkMicController.setSpeed(View.VISIBLE);
            
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        startPlayer();
                    }
                }
            }, 3000);
        }
        lineLiveActive = false;
    }

    /**
     * Acts only in link-mic mode. If connected and the user is in the session, reconnect stops the
     * normal player and re-requests the info, while false only detaches the view. If connected
     * without the user, it posts forced stop; if not connected, link-mic ends locally.
     */
    public void retryLineLive(boolean reconnect) {
        if (linkMicController != null && lineLiveActive) {
            if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                if (VcManager.getInstance().hasUserId(getUserSession().getUserId2())) {
                    if (reconnect) {
                        videoPlayerController.stop(true);
                        getApiClient().requestLineLiveInfo(new LineLiveInfoCallback(this));
                    } else {
                        linkMicController.detachView();
                    }
                } else {
                    forceStopLineVc();
                }
            } else {
                stopLineLive();
            }
        }
    }

    /**
     * Only the link-mic controller's loading flag is touched, and only in link-mic mode; the
     * normal player keeps running.
     */
    public void pausePlayback() {
        if (linkMicController != null) {
            if (lineLiveActive) {
                linkMicController.setLoading(false);
            }
        }
    }

    /**
     * Calls closeCamera on the link-mic controller during onDestroy.
     */
    private void releaseLinkMicView() {
        if (linkMicController != null) {
            linkMicController.closeCamera();
        }
    }

    /**
     * Trades render views: the video view's current view goes to the link-mic controller and the
     * controller's view goes to the player, so a second call swaps them back. A player that is not
     * playing is only logged; the swap still happens.
     */
    private void switchPlayerSurface() {
        if (videoView != null && linkMicController != null && lineLiveActive) {
            if (!videoPlayerController.isPlaying()) {
                logger.warn("want switch player surface, but the player is not playing");
            }

            IRenderView renderView1 = videoView.getRenderView();

            linkMicController.attachView();
            IRenderView renderView2 = linkMicController.getRenderView();
            videoView.setPlayerRenderView(renderView2);
            linkMicController.setRenderView(renderView1);
        }
    }

    public PlayerEvents getLinkMicController() {
        return linkMicController;
    }

    /**
     * onStart returns early when the fragment is detached. Orientation and modes are set before
     * playerStarted becomes true, and mode 63 is added in link-mic mode.
     */
    private PlaybackListener playerCallback = new PlaybackListener() {
        @Override
        public void onStart() {
            logger.debug("livePlayerCallBack, onStart");
            if (getContext() == null) return;
            adjustOrientation();
            onVideoPrepared();
            showCallback.setMode(48);
            clearLoadingTopAnim();
            hideAnchorImage();
            playerStarted = true;
            if (lineLiveActive) {
                showCallback.setMode(63);
            }
            logger.debug("livePlayerCallBack, onStart end");
        }

        @Override
        public void onStop() {
            logger.debug("livePlayerCallBack, onStop");
            // Acts only after the room was closed. Clearing the listener keeps later stops from
            // showing the panel again.
            if (roomClosed) {
                showCallback.showPanelAt(ExitReason.AUDIENCE_ANCHOR_ACTIVE_CLOSE, 0);
                if(videoPlayerController != null) videoPlayerController.setListener(null);
            }
        }

        @Override
        public void onError(int what, int ext) {
            logger.debug("livePlayerCallBack, onError: what: " + what + " ext: " + ext);
        }

        // Fallback switches the switcher to the HTTP player type.
        @Override
        public void onPlayerFallback() {
            if (videoPlayerController != null) {
                videoPlayerController.switchPlayer(PlayerSwitcher.PlayerType.HTTP_PLAYER);
            }
        }
    };

    /**
     * These ShowController hooks are empty in this fragment.
     */
    @Override
    public void refresh() { }

    @Override
    public void onResumeShow() { }

    @Override
    public void setPlayMode(int playMode) { }

    @Override
    public void onBackground() { }

    @Override
    public void onForeground() { }

    @Override
    public void onDestroyShow() { }

    @Override
    public void initialize() { }

    /**
     * Only paused == true in link-mic mode has an effect: it switches to the link-mic player and
     * re-checks the line position.
     */
    @Override
    public void setPaused(boolean paused) {
        logger.info("setOpenTvFlag " + paused);

        if (linkMicController != null && lineLiveActive) {
            if (paused){
                this.videoPlayerController.switchPlayer(PlayerSwitcher.PlayerType.LINK_MIC_PLAYER);
                onLinePosChanged();
                logger.info("line live ok");
            }
        }
    }

    @Override
    public void setRecording(boolean recording) { }

    /**
     * Single queue for delayed and forwarded work: 11 room timeout, 4 first login, 25 background
     * stop, 24 line-live retry, 10004 kickout, 10006 anchor state. onDestroy removes every pending
     * entry.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    onRoomTimeout();
                    break;

                case 4:
                    // The first login reply supplies both the anchor-online flag and the audience
                    // count.
                    onAnchorOffline(((MessageClientMessages.ClientLoginRsp) msg.obj).getAnchorOnline());
                    getRoomController().setAudienceCount(((MessageClientMessages.ClientLoginRsp) msg.obj).getUserCount());
                    break;

                case 25:
                    sendLineLiveStop();
                    break;

                case 10004:
                    handleKickout((KickoutRspHolder) msg.obj);
                    break;

                case 10006: {
                    NotifyAnchorStateHolder anchorStateEvent = (NotifyAnchorStateHolder)msg.obj;
                    logger.info("HandlerCode.HANDLER_ANCHOR_ONLINE, anchor state: " + anchorStateEvent.getState().getOnline());
                    // Online hides the avatar and loading, then resumes playback unless in
                    // link-mic; offline does nothing here.
                    if (anchorStateEvent.getState().getOnline()) {
                        hideAnchorImage();
                        clearLoadingTopAnim();
                        restartVideoView();
                    } else if (!anchorStateEvent.getState().getOnline()) {
                    }
                    break;
                }

                // Scheduled by LineLiveInfoCallback.OnError; requests the line-live info again.
                case 24:
                    logger.info("Retry to line live restore");
                    retryLineLive(true);
                    break;

                default:
                    break;
            }
        }
    };
}
