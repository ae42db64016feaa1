/*
 * Runs one co-streaming link session from start to teardown. The constructor registers on the
 * event bus and starts the session at once. An HTTP request fetches the link info. On success the
 * response is posted on the bus, the room is marked linked and in anchor mode, and countdown
 * messages are queued on the shared handler. On failure the session is torn down. Teardown happens
 * through destroy, which notifies the helper after 3 seconds, or destroyForEnd, which notifies it
 * at once; the bus handlers route cancel replies and notifications into these. The nested
 * VcLinkHelper drives the incoming-call dialog: a timeout, real-name checks, protocol agreement
 * and camera/audio checks, before it reports accept or reject to its listener.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.ProtocolDialog;
import com.vv51.vvlive.ui.dialog.VcReplyDialog;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.LinePosExchangeRspHolder;
import com.vv51.vvlive.ui.show.interaction.ShowInteractionFragment;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.DeviceCapability;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.SoundPlayer;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handed to the view through bindVoiceChangeRouter. Its interface methods act on the session:
 * startVoiceChange ends the link, stopVoiceChange switches camera, resetVoiceChange leaves the
 * event bus, and openVoiceChange unlocks orientation.
 */
public class LineLiveController implements VoiceChangeContract.VoiceChangeRouter {

    private final Logger2 logger = Logger2.getLogger(LineLiveController.class);
    private VoiceChangeContract.VoiceChangeListener helper = null;
    private VoiceChangeContract.VoiceChangePresenter view;
    /**
     * Wall-clock ms at which link info succeeded; -1 means no timing. Both teardown paths report
     * the duration only when it is set, then reset it so the duration is reported once.
     */
    private long connectTime = -1;
    /**
     * Receives the countdown messages (what 1) and runs the delayed cancel callback. It comes from
     * the view when the view supplies one; otherwise it is a new Handler on the constructing
     * thread's looper.
     */
    private Handler handler = null;
    /**
     * Gates the screen-switch flag, the countdown length and the handling of event code 63.
     */
    private boolean isHost = true;

    /**
     * Result callback for the two HTTP calls below. onFailure receives the int result or response
     * code boxed as an Integer, which callers cast back with (int).
     */
    interface LinkCallback {
        void onSuccess(Object object);

        void onFailure(Object object);
    }

    public LineLiveController(VoiceChangeContract.VoiceChangePresenter view, VoiceChangeContract.VoiceChangeListener helper, boolean isHost) {
        this.view = view;
        this.helper = helper;
        this.isHost = isHost;
        view.bindVoiceChangeRouter(this);
        handler = view.getVoiceChangeHandler();
        if (handler == null) {
            handler = new Handler();
        }

        // Registered before start() so that cancel events arriving while the info request is in
        // flight reach this instance; resetVoiceChange is the only place it unregisters.
        getEventBus().register(this);
        start();
    }

    /**
     * Only the host touches the VcManager screen-switch flag. It is cleared once link info
     * succeeds and set again by openVoiceChange.
     */
    private void updateLiveState(boolean set) {
        if (isHost) {
            VcManager.getInstance().setCanSwitchScreen(set);
        }
    }

    @Override
    public void start() {
        logger.info("Link VC start");
        EventHolder event = new EventHolder();
        event.code = 59;
        getEventBus().postEvent(event);
        // State is set to connected before the HTTP reply arrives; if the request fails,
        // destroyForEnd clears it again through clearVcInfo.
        VcManager.getInstance().setState(VcManager.VcState.ALREADY_CONNECTED);
        requestLineLiveInfo();
    }

    /**
     * Success and failure each lead to exactly one outcome: full session setup, or immediate
     * teardown through destroyForEnd.
     */
    public void requestLineLiveInfo() {

        requestLinkInfo(new LinkCallback() {
            @Override
            public void onSuccess(Object object) {
                // The response is posted as event code 52 first, so subscribers get it before the
                // room flags change below.
                dispatchLineLiveInfo((LineLiveInfoRsp) object);

                updateLiveState(false);

                helper.onVoiceChangeDefault();
                connectTime = System.currentTimeMillis();
                getRoomState().applyAnchorMode(true);
                AppCore.getInstance().getAppComponent().getRoomController().setLinked(true);
                // Queues the countdown on handler only after linked state and the timer are set.
                sendCountdown();
                logger.info("Link VC requestLineLiveStateInfo success.");
            }

            @Override
            public void onFailure(Object object) {
                // object is the Integer that requestLinkInfo passes from its failure branches or
                // OnError.
                logger.warn("Link VC requestLineLiveStateInfo Fail code : " + (int) object);
                // Uses destroyForEnd rather than destroy, so the helper is cancelled at once with
                // no 3-second delay.
                destroyForEnd();
            }
        });

    }

    /**
     * First tries the socket cancel request through checkNetworkAndState. When that request is
     * sent, teardown waits for a LineCancelRspHolder reply. The HTTP close is used only when the
     * send failed while a network exists. With no network, only a toast is shown.
     */
    @Override
    public void startVoiceChange() {
        logger.info("Link VC endConnection");
        boolean allow = checkNetworkAndState();
        if (!allow && NetworkUtils.getNetworkType(view.getContext()) != NetworkUtils.NetworkType.NET_TYPE_NO) {
            endLinkRemote(new LinkCallback() {
                @Override
                public void onSuccess(Object object) {
                    destroy();
                }

                @Override
                public void onFailure(Object object) {
                    // An HTTP failure is only logged; the session stays up.
                    logger.warn("候补的通过Http请求方式结束连麦失败， 错误代码：" + (int) object);
                }
            });
        }
    }

    /**
     * Only switches the camera through the AV tools; no link state changes.
     */
    @Override
    public void stopVoiceChange() {
        logger.info("Link VC switchCamera");
        AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().switchCamera();
    }

    /**
     * After this call none of the onEventMainThread handlers run for this instance.
     */
    @Override
    public void resetVoiceChange() {
        getEventBus().unregister(this);
    }

    /**
     * 销毁连麦
     */
    public void destroy() {
        logger.info("Link VC destroy");
        // Duration in whole seconds, truncated. For example connectTime 10000 and now 75500 gives
        // 65.
        if (connectTime != -1) {
            long duration = (System.currentTimeMillis() - connectTime) / 1000;
            EventReporter.reportRoomVideoConnectTime(getRoomState().getLiveId(), VcManager.getInstance().getUserId(), getRoomState().getAnchorUserId(), duration);
            connectTime = -1;
        }

        // Both filter reports require the room not to be in anchor mode. Here they run before
        // applyAnchorMode(false), while destroyForEnd runs them after it, so the two paths can
        // differ in whether the reports fire.
        hideRoomDialog();

        showRoomDialog();

        AppCore.getInstance().getAppComponent().getRoomController().setLinked(false);
        getRoomState().applyAnchorMode(false);
        EventHolder eventHolder = new EventHolder();
        // Event code 53 is posted by both teardown paths just before VcManager info is cleared.
        eventHolder.code = 53;
        getEventBus().postEvent(eventHolder);
        VcManager.getInstance().clearVcInfo();

        // The helper is told 3000 ms later on handler. helper is null-checked when the runnable
        // runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (helper != null) {
                    helper.onVoiceChangeCancel();
                }
            }
        }, 3000);
    }

    /**
     * Reports filter setting 2 to BeautyStateManager when the room is not in anchor mode and the
     * view still has a context.
     */
    private void hideRoomDialog() {
        if (!getRoomState().isAnchorMode() && view != null && view.getContext() != null) {
            BeautyStateManager.getInstance(view.getContext()).reportFilterSetting(2);
        }
    }

    /**
     * Same guard as hideRoomDialog, plus the GPU beauty config flag; reports the video filter
     * setting.
     */
    private void showRoomDialog() {
        if (ConfigManager.getInstance().isGpuBeautyEnabled() && !getRoomState().isAnchorMode() && view != null && view.getContext() != null) {
            BeautyStateManager.getInstance(view.getContext()).reportVideoFilterSetting(2);
        }
    }

    /**
     * Reads the system auto-rotate setting with default 0, so a missing setting counts as off.
     */
    private boolean isAutoRotateOn(Context context) {
        return (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * With a 9:16 video ratio it returns at once, so the host's screen-switch flag also stays
     * cleared. Otherwise it casts context to Activity, so callers must pass an Activity.
     */
    @Override
    public void openVoiceChange(Context context) {
        if (getRoomState().getVideoRatio() == BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
            return;
        }
        logger.debug("ActivityInfo.SCREEN_ORIENTATION_USER, getOrientation: " + context.getResources().getConfiguration().orientation);
        if (isAutoRotateOn(context)) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

        updateLiveState(true);
    }

    /**
     * Same teardown as destroy, but the helper is cancelled synchronously and the filter reports
     * run after anchor mode is cleared.
     */
    public void destroyForEnd() {
        logger.info("Link VC destoryForEnd");
        if (connectTime != -1) {
            long duration = (System.currentTimeMillis() - connectTime) / 1000;
            EventReporter.reportRoomVideoConnectTime(getRoomState().getLiveId(), VcManager.getInstance().getUserId(), getRoomState().getAnchorUserId(), duration);
            connectTime = -1;
        }
        AppCore.getInstance().getAppComponent().getRoomController().setLinked(false);
        getRoomState().applyAnchorMode(false);
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 53;
        getEventBus().postEvent(eventHolder);
        VcManager.getInstance().clearVcInfo();

        hideRoomDialog();
        showRoomDialog();

        if (helper != null) {
            helper.onVoiceChangeCancel();
        }
    }

    /**
     * ************   Http 请求       ***************
     */

    private void requestLinkInfo(final LinkCallback callback) {
        // Each path calls exactly one callback method. Result 0 gives onSuccess with the response.
        // Results 12003, 10008 and any other value each show a toast and then call onFailure with
        // the result. A transport error calls onFailure with the response code.
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestLineLiveInfo(new MasterApiClient.LineLiveInfoCallback() {
            @Override
            public void onLineLiveInfoReceived(LineLiveInfoRsp lineLiveInfoRsp) {
                if (lineLiveInfoRsp.result == 0) {
                    callback.onSuccess(lineLiveInfoRsp);
                } else if (lineLiveInfoRsp.result == 12003) {
                    ToastHelper.getInstance().showToastTextDuration("连麦数据已失效", 1);
                    callback.onFailure(lineLiveInfoRsp.result);
                } else if (lineLiveInfoRsp.result == 10008) {
                    ToastHelper.getInstance().showToastTextDuration("Token已过期", 1);
                    callback.onFailure(lineLiveInfoRsp.result);
                } else {
                    ToastHelper.getInstance().showToastTextDuration("错误 " + lineLiveInfoRsp.result + " " + lineLiveInfoRsp.resMsg, 1);
                    callback.onFailure(lineLiveInfoRsp.result);
                }
            }

            @Override
            public boolean OnError(int iRspCode, int iSeqNo, Throwable e) {
                ToastHelper.getInstance().showToastTextDuration("错误 error ： " + iRspCode, 1);
                callback.onFailure(iRspCode);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * ************   分发事件       ***************
     */

    private void dispatchLineLiveInfo(LineLiveInfoRsp lineLiveInfoRsp) {
        // Posts event code 52 carrying the full response as payload for other subscribers.
        EventHolder event = new EventHolder();
        event.code = 52;
        event.payload = lineLiveInfoRsp;
        getEventBus().postEvent(event);

    }

    /**
     * 检测网络并发出取消连麦的事件请求，一定条件下请求会成功
     */
    private boolean checkNetworkAndState() {

        // With no network it returns false without sending anything. Otherwise it returns whether
        // the room controller sent the cancel request for the VcManager user id, with a toast when
        // it did not.
        if (NetworkUtils.getNetworkType(view.getContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return false;
        } else {
            boolean lineLiveCancelReq = getRoomState().sendLineCancelReq(VcManager.getInstance().getUserId());
            if (!lineLiveCancelReq) {
                ToastHelper.getInstance().showToastRes(R.string.request_fail);
            }
            return lineLiveCancelReq;
        }

    }

    /**
     * 用Http请求方式结束连麦
     */
    private void endLinkRemote(final LinkCallback callback) {
        // Closes the link for the current live id. Result 0 calls onSuccess(null); a non-zero
        // result or a transport error calls onFailure with that code.
        AppCore.getInstance().getAppComponent().getMasterApiClient().closeLineLive(getRoomState().getLiveId(), new MasterApiClient.VVProtoCallback() {
            @Override
            public void onVVProtoReceived(VVProtoRsp vvProtoRsp) {
                if (vvProtoRsp.result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(vvProtoRsp.result);
                }
            }

            @Override
            public boolean OnError(int iRspCode, int iSeqNo, Throwable e) {
                callback.onFailure(iRspCode);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * ************   事件消息      ***************
     */

    /**
     * 连麦关闭回复事件
     */
    public void onEventMainThread(LineCancelRspHolder event) {
        // Both branches play the view effect and destroy; they differ only in logging. So any
        // cancel reply, successful or not, ends the session locally.
        switch (event.getRsp().getResult()) {
            case 0:
                view.playVoiceChange();
                destroy();
                break;
            default:
                logger.warn("Cancel VCLink Fail code : " + event.getRsp().getResult());
                view.playVoiceChange();
                destroy();
                break;
        }
    }

    /**
     * Code 57 asks to end the link, 58 plays the view effect and destroys, 60 tears down at once,
     * and 63 saves only on the non-host side. Every other code is ignored, including 51, 52, 53
     * and 59, which this class posts itself.
     */
    public void onEventMainThread(EventHolder event) {
        if (event.code == 57) {
            startVoiceChange();
        } else if (event.code == 58) {
            view.playVoiceChange();
            destroy();
        } else if (event.code == 60) {
            destroyForEnd();
        } else if (event.code == 63) {
            if (!this.isHost) {
                view.saveVoiceChange();
            }
        }
    }

    /**
     * 连麦关闭自己通知
     */
    public void onEventMainThread(LineCancelHolder event) {
        // Acts only on notifications about the logged-in user. getCurrentUserId returns 0 without
        // user info, so then only a notification with userid 0 would match.
        if (event.getMessage().getUserid() == getCurrentUserId()) {

            switch (event.getMessage().getResult()) {
                case 0:
                    view.playVoiceChange();
                    destroy();
                    break;
                default:
                    logger.warn("Cancel VCLink Notify Fail code : " + event.getMessage().getResult());
                    view.playVoiceChange();
                    destroy();
                    break;
            }
        }
    }

    public void onEventMainThread(LinePosExchangeRspHolder event) {
        logger.info("ClientLinePosExchangeRspEvent , result: " + event.getRsp().getResult());
        // Only result 0 updates the line status and posts event code 51; other results are only
        // logged.
        if (event.getRsp().getResult() == 0) {
            VcManager.getInstance().updateLineStatus(event.getRsp().getLinestatus());
            EventHolder eventHolder = new EventHolder();
            eventHolder.code = 51;
            getEventBus().postEvent(eventHolder);
        }
    }

    /**
     * ****************  getter method  ******************
     */

    private EventBusManager getEventBus() {
        return EventBusManager.getInstance();
    }

    /**
     * Reads the id from the user info object, while sendCountdown uses the login manager's
     * getUserId2.
     */
    private long getCurrentUserId() {
        UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        if (userInfo == null) return 0;
        return userInfo.getUserID();
    }

    private RoomController getRoomState() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private void sendCountdown() {
        // The host always counts down. A non-host counts down only when its show position, looked
        // up by its user id, is 1.
        if (isHost || VcManager.getInstance().findShowPosByUserId(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2()) == 1) {
            int time = 3;
            if (!isHost) {
                time = 0;
            }
            // Host case: time is 3, giving messages with obj 3, 2, 1, 0 at delays 0, 1000, 2000
            // and 3000 ms. Non-host case: a single message with obj 0 at delay 0.
            for (int i = time; i >= 0; i--) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = i;
                handler.sendMessageDelayed(msg, (time - i) * 1000);
            }
        }
    }

    /**
     * Handles an incoming call prompt for a ShowInteractionFragment that is held weakly. timeoutHandler
     * is bound to the looper of the thread that constructs it.
     */
    public static class VcLinkHelper {
        private Logger2 logger = Logger2.getLogger(getClass());
        /**
         * Message code for the reply-dialog timeout; dismissReplyDialog removes every pending one.
         */
        private final int timeoutWhat = 78;
        private Handler timeoutHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // A timeout dismisses with isOver false, which restores user-controlled
                // orientation.
                if (msg.what == timeoutWhat) {
                    dismissReplyDialog(false);
                }
                return false;
            }
        });
        private VcReplyDialog replyDialog = null;
        private LinkDialogCallback listener = null;
        /**
         * Set when a call arrives while the fragment is not showing; resumeReplyDialog then shows
         * the dialog it deferred.
         */
        private boolean pendingShow = false;
        /**
         * Held weakly so the helper does not keep the fragment alive; most entry points fetch it
         * and return early once it is gone.
         */
        private WeakReference<ShowInteractionFragment> activityRef;

        public VcLinkHelper(ShowInteractionFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns this so it can be chained after the constructor.
         */
        public VcLinkHelper setListener(LinkDialogCallback l) {
            listener = l;
            return this;
        }

        /**
         * Result 0 starts the ring and reply dialog, 81 shows the real-name dialog, and any other
         * value is ignored.
         */
        public void handleAction(int result) {
            switch (result) {
                case 0:
                    startCallRing();
                    break;
                case 81:
                    showAuthDialog();
                    break;
            }
        }

        /**
         * Null-guarded variant of the outer check; a null context counts as auto-rotate off.
         */
        private boolean isAutoRotateOn(Context context) {
            return (context != null) && (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        }

        /**
         * Unlocks orientation only with auto-rotate on and a ratio other than 9:16. Otherwise the
         * orientation that showReplyDialog locked stays in place.
         */
        private void setUserOrientation() {
            ShowInteractionFragment fragment = activityRef.get();
            if (fragment == null) return;
            Context context = fragment.getContext();
            if (isAutoRotateOn(context) && AppCore.getInstance().getAppComponent().getRoomController().getVideoRatio() != BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }

        /**
         * Locks landscape unless the room ratio is 9:16; skipped when the fragment or its context
         * is gone.
         */
        private void setLandscape() {
            ShowInteractionFragment fragment = activityRef.get();
            if (fragment == null || fragment.getContext() == null) return;
            if (AppCore.getInstance().getAppComponent().getRoomController().getVideoRatio() != BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
                ((Activity) fragment.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        /**
         * The orientation change runs even when no dialog exists. The dialog reference is cleared
         * so the next startCallRing builds a new one, and the timeout is always removed.
         */
        public void dismissReplyDialog(boolean isOver) {
            if (!isOver) {
                setUserOrientation();
            } else {
                setLandscape();
            }
            if (replyDialog != null) {
                if (replyDialog.isAdded()) {
                    replyDialog.dismiss();
                }
                replyDialog = null;
                pendingShow = false;
            }
            timeoutHandler.removeMessages(timeoutWhat);
        }

        /**
         * Disabled while accept or reject is being processed; re-enabled when the protocol is
         * declined or permissions are missing, so the user can answer again.
         */
        public void updateReplyDialog(boolean enable) {
            if (replyDialog != null) {
                replyDialog.setActionsEnabled(enable);
            }
        }

        /**
         * Shows a deferred dialog at most once, then clears pendingShow.
         */
        public void resumeReplyDialog() {
            if (activityRef == null || activityRef.get() == null) return;
            BaseFragment target = activityRef.get();
            if (replyDialog != null && pendingShow) {
                showReplyDialog(target);
                pendingShow = false;
            }
        }

        /**
         * Posts a payload-free event carrying only the code.
         */
        private void postLinkState(int code) {
            EventHolder event = new EventHolder();
            event.code = code;
            EventBusManager.getInstance().postEvent(event);
        }

        /**
         * Posts code 64, then locks the activity to its current portrait or landscape orientation
         * so it does not rotate while the dialog is up.
         */
        private void showReplyDialog(BaseFragment target) {
            if (replyDialog != null) {
                postLinkState(64);
                if (activityRef.get().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activityRef.get().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (activityRef.get().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activityRef.get().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                replyDialog.show(target.getChildFragmentManager(), "VCReplyDialog");
            }
        }

        /**
         * 被呼叫,呼叫回应弹窗
         */
        private void startCallRing() {
            // Reuses an existing dialog and its listener, so a repeated call does not stack a
            // second dialog instance.
            if (activityRef == null || activityRef.get() == null) return;
            ShowInteractionFragment target = activityRef.get();
            if (replyDialog == null) {
                replyDialog = VcReplyDialog.newInstance();
                replyDialog.setListener(dialogListener);
            }

            pendingShow = !target.isShowing();
            if (!pendingShow) {
                showReplyDialog(target);
            }

            // Timeout of 7 * 6 * 1000 = 42000 ms. Earlier messages are not removed first, but
            // dismissReplyDialog clears every one of them.
            timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, 7 * 6 * 1000);
            // VcManager moves to CONNECTING, and the line position is stamped with the current ms,
            // whether the dialog shows now or is deferred.
            VcManager.getInstance().setState(VcManager.VcState.CONNECTING);
            VcManager.getInstance().setLinePosition(System.currentTimeMillis());
            SoundPlayer.getInstance().playSoundWith(
                    "lineLiveCallRing.wav",
                    5,
                    3,
                    0,
                    0
            );
        }

        /**
         * 显示连麦权限弹窗
         */
        private void showAuthDialog() {
            // Confirm enables linking in VcManager, then runs the real-name check, then dismisses.
            // Cancel only dismisses. dismissAllowingStateLoss avoids the exception a plain dismiss
            // throws after state is saved.
            if (activityRef == null || activityRef.get() == null) return;
            final BaseFragment target = activityRef.get();

            NormalDialog authDialog = NormalDialog.newInstance("", target.getString(R.string.vc_liveauth_dialog_text), 3);
            authDialog.setConfirmText(target.getString(R.string.to_real_name))
                    .setConfirmColor(R.color.theme_main_color)
                    .setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onCancel(Object object) {
                            cancel((NormalDialog) object);
                        }

                        @Override
                        public void onConfirm(Object object) {
                            confirm((NormalDialog) object);
                        }

                        public void confirm(NormalDialog dialog) {
                            VcManager.getInstance().setLinkEnabled(true);
                            checkLiveAuth();
                            dialog.dismissAllowingStateLoss();
                        }

                        public void cancel(NormalDialog dialog) {
                            dialog.dismissAllowingStateLoss();
                        }
                    })
                    .show(target.getChildFragmentManager(), "VCLiveAuthDialog");
        }

        /**
         * 检查用户是否进行过实名认证
         */
        private void checkLiveAuth() {
            // Runs only when logged in. When live auth state is 0 or identity state is 0, identity
            // state 0 shows an info dialog, otherwise a toast. Live auth state -1 or 2 opens the
            // configured web page. Any other combination does nothing; for example live auth 1
            // with identity null.
            if (activityRef == null || activityRef.get() == null) return;
            BaseFragment fragment = activityRef.get();
            UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                // getIdentityAuthState can be null, so it is null-checked before comparing with 0.
                if (userInfo.getLiveAuthState() == 0 || (userInfo.getIdentityAuthState() != null && userInfo.getIdentityAuthState() == 0)) {
                    if (userInfo.getIdentityAuthState() != null && userInfo.getIdentityAuthState() == 0) {
                        NormalDialog.newInstance("", fragment.getString(R.string.in_iden_not_re), 1)
                                .setConfirmText(fragment.getString(R.string.i_know))
                                .setListener(new NormalDialog.NormalDialogListener() {
                                    @Override
                                    public void onCancel(Object object) {
                                        cancel((NormalDialog) object);
                                    }

                                    @Override
                                    public void onConfirm(Object object) {
                                        confirm((NormalDialog) object);
                                    }

                                    public void confirm(NormalDialog dialog) {
                                        dialog.dismissAllowingStateLoss();
                                    }

                                    public void cancel(NormalDialog dialog) {
                                        dialog.dismissAllowingStateLoss();
                                    }
                                })
                                .show(fragment.getChildFragmentManager(), "inAuthDialog");
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.in_real);
                    }
                    logger.info("checkLiveAuthen in Real");
                } else if (userInfo.getLiveAuthState() == -1 || userInfo.getLiveAuthState() == 2) {
                    String url = AppCore.getInstance().getAppComponent().getConfMaster().getVVPlayAuthen();
                    BoxWebViewActivity.launch(AppCore.getInstance().getRootActivity(), "", url);
                }
            }
        }

        /**
         * Neither branch dismisses the reply dialog; both disable its actions and hand on the
         * decision.
         */
        private VcReplyDialog.VcReplyListener dialogListener = new VcReplyDialog.VcReplyListener() {
            @Override
            public void onAccept(VcReplyDialog dialog) {
                updateReplyDialog(false);
                showProtocolDialog();

            }

            @Override
            public void onReject(final VcReplyDialog dialog) {
                updateReplyDialog(false);
                if (listener != null) {
                    listener.onReject();
                }
            }
        };

        /**
         * 显示主播协议弹窗
         */
        private void showProtocolDialog() {
            // A protocol flag of 0 means not yet agreed and shows the protocol dialog; any other
            // value goes straight to the camera check.
            if (activityRef == null || activityRef.get() == null) return;
            final BaseFragment fragment = activityRef.get();
            if (AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getProtocolFlag() == (short) 0) {
                ProtocolDialog protocolDialog = ProtocolDialog.newInstance();
                protocolDialog.setListener(new ProtocolDialog.ProtocolListener() {
                    @Override
                    public void onAgree(final ProtocolDialog dialog) {
                        try {
                            short protocolFlag = 1;
                            JSONObject obj = new JSONObject();
                            obj.put("protocolFlag", protocolFlag);
                            AppCore.getInstance().getAppComponent().getMasterApiClient().requestUpdateUserInfo(obj.toString(), new MasterApiClient.UpdateUserInfoCallback() {
                                @Override
                                public void onUpdateUserInfo(UpdateUserInfoRsp rsp) {
                                    // On success the camera check runs before the returned flag is
                                    // stored locally; any other result goes to the default error
                                    // display. The protocol dialog is dismissed in both cases.
                                    if (rsp.result == 0 && rsp.userInfo != null) {
                                        //主播协议校验检测摄像头
                                        checkCameraPermission();
                                        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setProtocolFlag(rsp.userInfo.getProtocolFlag());
                                    } else {
                                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public boolean OnError(int iRspCode, int iSeqNo, Throwable e) {
                                    return false;
                                }

                                @Override
                                public boolean IsCallable() {
                                    return true;
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRightClick(ProtocolDialog dialog) {
                        // Declining the protocol re-enables the reply dialog so the user can still
                        // reject or retry.
                        updateReplyDialog(true);
                        dialog.dismiss();
                    }
                }).show(fragment.getChildFragmentManager(), "AnchorProtocolDialog");
            } else {
                checkCameraPermission();
            }

        }

        /**
         * 检查摄像头权限
         */
        private void checkCameraPermission() {
            // Both camera and audio capability are required before accept reaches the listener.
            if (DeviceCapability.getInstance().canUseCamera() && DeviceCapability.getInstance().canRecordAudio()) {
                if(listener!=null) {
                    listener.onAccept();
                }
            } else {
                ToastHelper.getInstance().showToastRes(R.string.camera_permission_forbid);
                updateReplyDialog(true);
            }
        }

        /**
         * onAccept fires only after the protocol and permission checks pass; onReject fires as
         * soon as the user rejects.
         */
        public static interface LinkDialogCallback {
            void onAccept();

            void onReject();
        }
    }


}
