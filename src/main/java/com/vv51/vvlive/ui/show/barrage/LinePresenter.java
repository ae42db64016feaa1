/*
 * Runs one side of a line (co-host call) request in a live room and drives its view through the
 * call's life. The constructor registers on the event bus, sends the line request through the
 * view's client when the shared VcManager state is CONNECTING, and subscribes to the room's PK
 * status. Server replies then arrive through the onEventMainThread overloads, which update
 * VcManager, report statistics, and either start the connect countdown or tear down through
 * destroyDelayed and destroy. Timed progress reaches the view as numbered messages posted to the
 * handler the view supplies, and destroy undoes the registration and the view link the constructor
 * set up.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VcManager.VcState;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LineCallCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelCallRspHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.LinePosExchangeRspHolder;
import com.vv51.vvlive.ui.show.event.LineRspHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.LogoutHolder;
import com.vv51.vvlive.ui.show.event.NotifyLineAgreementHolder;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeListener;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangePresenter;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeView;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Observable;
import java.util.Observer;
import java.util.TimerTask;

/**
 * 邀请连麦
 */

public class LinePresenter implements VoiceChangeView {

    /**
     * The logger tag is not this class's name, so log filters must match that tag.
     */
    private Logger2 logger = Logger2.getLogger("ShowInteractionVCFloatingPresenterImpl");

    /**
     * The UI side, which supplies the context, the client, the handler and the widgets; destroy
     * sets it to null, and of the methods here only updatePkTextTip and destroy check it first.
     */
    private VoiceChangePresenter view;

    /**
     * True while no position exchange is pending: hideVoiceChange clears it before sending, and it
     * returns to true on a successful exchange reply or through resetSwitching, so repeat taps
     * during a pending request are ignored.
     */
    private boolean switching = true;

    /**
     * Read by start when VcManager is in RECOVERY: false reconnects with a countdown, true
     * restores the view directly.
     */
    private boolean recovering = false;
    private ShowView host;

    private VoiceChangeListener callback;

    /**
     * The ordinal is the reported direction value: BIG_TO_SMALL 0, SMALL_TO_BIG 1, so reordering
     * the constants changes the reported numbers.
     */
    private enum PosExchangeDirection {
        BIG_TO_SMALL, SMALL_TO_BIG
    }

    /**
     * recordStatistics reports the ordinal, so SUCCESS is 0, FAIL 1, OUT_TIME 2,
     * CANCEL_CALL_ANCHOR 3 and CANCEL_CALL_AUDIENCE 4; the order must stay fixed.
     */
    private enum CallResult {
        SUCCESS, FAIL, OUT_TIME, CANCEL_CALL_ANCHOR, CANCEL_CALL_AUDIENCE
    }

    /**
     * Taken from the view; messages with what 0 carry progress-bar values and what 1 carry
     * countdown values, both as Integer obj.
     */
    private Handler handler;

    private FragmentActivityRoot activity;

    /**
     * Casts the notification argument to PkStatus, so the observed command holder must notify with
     * a PkStatus value.
     */
    private Observer statusObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            PkState.PkStatus status = (PkState.PkStatus) o;
            updatePkTextTip(status);
        }
    };

    /**
     * initLineCall runs before the handler is fetched, which works because it uses only the view,
     * the client and the callback. The event bus registration here is undone by destroy or
     * destroyDelayed.
     */
    public LinePresenter(FragmentActivityRoot activity, VoiceChangePresenter view, VoiceChangeListener callback, boolean recovering, ShowView showView) {
        this.view = view;
        view.setPresenter(this);

        getEventBus().register(this);

        this.callback = callback;
        initLineCall();
        handler = view.getVoiceChangeHandler();

        this.recovering = recovering;
        this.host = showView;

        this.activity = activity;

        registerStatusObserver();
    }

    /**
     * IDLE shows the start-PK label with loading true, DOING and ENDING both show the finish label
     * with loading true and false, and any other status leaves the view unchanged.
     */
    private void updatePkTextTip(PkState.PkStatus status) {
        logger.debug("updateStartPkTextTip, status: " + status);

        if (status == PkState.PkStatus.IDLE) {
            if (view != null) {
                view.setVoiceChangeType(R.string.vc_line_start_gift_pk);
                view.setVoiceChangeLoading(true);
            }
        } else if (status == PkState.PkStatus.DOING) {
            if (view != null) {
                view.setVoiceChangeType(R.string.vc_line_finish_gift_pk);
                view.setVoiceChangeLoading(true);
            }
        } else if (status == PkState.PkStatus.ENDING) {
            if (view != null) {
                view.setVoiceChangeType(R.string.vc_line_finish_gift_pk);
                view.setVoiceChangeLoading(false);
            }
        }
    }

    /**
     * Removed again in destroy; without that removal the room would keep notifying a torn-down
     * presenter.
     */
    private void registerStatusObserver() {
        getLiveRoom().getCommandHolder().addObserver(statusObserver);
    }

    @Override
    public void showVoiceChange() {
        // A false return from sendLineCancelReq means the request could not be sent, so the user
        // is told to retry; a successful cancel is finished later by the LineCancelRspHolder
        // handler.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            if (!view.getVoiceChangeClient().sendLineCancelReq(view.getVoiceChangeClient().getUserId())) {
                ToastHelper.getInstance().showToastRes(R.string.please_try_again);
            }
        } else
            ToastHelper.getInstance().showToastRes(R.string.please_check_network);
    }

    @Override
    public void hideVoiceChange() {
        // Sends a position exchange request; each failure path calls resetSwitching so later taps
        // work again.
        if (switching) {
            logger.info("switchSize!");
            switching = false;
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                if (!view.getVoiceChangeClient().sendLinePosExchangeReq()) {
                    ToastHelper.getInstance().showToastRes(R.string.please_try_again);
                    resetSwitching();
                }
            } else {
                ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                resetSwitching();
            }
        }

    }

    /**
     * Re-arms hideVoiceChange and releases the view's control after a failed or refused exchange.
     */
    private void resetSwitching() {
        switching = true;
        view.releaseVoiceChange();
    }

    @Override
    public void start() {
        logger.info("start");
        // CONNECTING shows the channel and a 40-second progress run; RECOVERY either reconnects
        // with a countdown or, when recovering, restores the view and marks the call connected.
        if (VcManager.getInstance().getState() == VcState.CONNECTING) {
            view.showVoiceChangeText(
                    VcManager.getInstance().getChannelId(),
                    VcManager.getInstance().getChannelName()
            );
            launchProcessBar();
        } else if (VcManager.getInstance().getState() == VcState.RECOVERY) {
            if (!recovering)
                startConnect();
            else {
                view.restoreVoiceChange();
                VcManager.getInstance().setState(VcState.ALREADY_CONNECTED);
            }
        }
    }

    @Override
    public void clearVoiceChangeError() {
        // IDLE leaves the room. DOING asks for confirmation, where onCancelled sends the PK stop
        // request with the holder's start and remaining time and onSelected only closes the
        // dialog. ENDING and other states do nothing.
        if (getLiveRoom().getCommandHolder().getStatus() == PkState.PkStatus.IDLE) {
            host.onExitRoom();
        } else if (getLiveRoom().getCommandHolder().getStatus() == PkState.PkStatus.DOING) {
            NormalDialog.newInstance("提示", "确定要提前结束与嘉宾礼物PK吗？", 3)
                    .setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onCancelled(Object o) {
                            NormalDialog dialog = (NormalDialog) o;
                            getLiveRoom().sendPKStopReq(getLiveRoom().getCommandHolder().getStartTime(), getLiveRoom().getCommandHolder().getRemainingTime());
                            dialog.dismiss();
                        }

                        @Override
                        public void onSelected(Object o) {
                            NormalDialog dialog = (NormalDialog) o;
                            dialog.dismiss();
                        }
                    }).show(activity.getSupportFragmentManager(), "NormalDialog");
        }

    }

    /**
     * Posts 41 messages with what 0 whose obj runs from 40 down to 0, one per second; for example
     * obj 40 is sent at 0 ms and obj 10 at 30000 ms.
     */
    private void launchProcessBar() {
        for (int i = 40; i >= 0; i--) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = i;
            handler.sendMessageDelayed(message, (40 - i) * 1000);// async
            logger.info("launchProcessBar, obj = " + message.obj + " delay + " + (40 - i) * 1000);
        }
    }

    /**
     * Posts four messages with what 1 carrying 3, 2, 1 and 0 at 0, 1000, 2000 and 3000 ms.
     */
    private void launchCountDown() {
        for (int i = 3; i >= 0; i--) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = i;
            handler.sendMessageDelayed(message, (3 - i) * 1000);// async
            logger.info("launchCountDown, obj = " + message.obj + " delay + " + (3 - i) * 1000);
        }
    }

    @Override
    public void enableVoiceChange() {
        // The reply is handled by the LineCancelCallRspHolder overload.
        view.getVoiceChangeClient().sendLineCancelCallReq(view.getVoiceChangeClient().getUserId());
    }

    private EventBusManager getEventBus() {
        return EventBusManager.getInstance();
    }

    /**
     * Result 0 accepts the request and refreshes the PK label and line status. Any other code
     * records FAIL with that code before destroy, because recordStatistics reads the view that
     * destroy clears.
     */
    public void onEventMainThread(LineRspHolder event) {
        logger.info("ClientLineRspEvent, result: " + event.getRsp().getResult());
        if (event.getRsp().getResult() == 0) {
            callback.onVoiceChangeDefault();
            updatePkTextTip(getLiveRoom().getCommandHolder().getStatus());
            VcManager.getInstance().updateLineStatus(event.getRsp().getLinestatus());
        } else {
            recordStatistics(CallResult.FAIL, event.getRsp().getResult());

            callback.onVoiceChangeMode(event.getRsp().getResult()); //结束界面，销毁Presenter and View
            destroy();
        }
    }

    /**
     * Needs a non-null view, since the live and anchor ids come from its client while the user id
     * comes from VcManager.
     */
    private void recordStatistics(CallResult result, int code) {
        long anchorId = view.getVoiceChangeClient().getAnchorUserId();
        long userId = VcManager.getInstance().getUserId();
        EventReporter.reportRoomVideoConnectResult(
                view.getVoiceChangeClient().getLiveId(),
                userId,
                anchorId,
                result.ordinal(),
                code
        );
    }

    /**
     * Replies with a nonzero result are ignored, and the call stays active.
     */
    public void onEventMainThread(LineCancelCallRspHolder event) {
        if (event.getRsp().getResult() == 0) { //接收取消邀约回复
            logger.info("ClientLineCancelCallRspEvent result: " + event.getRsp().getResult());
            recordStatistics(CallResult.CANCEL_CALL_ANCHOR, 0);
            onCancelCall();
        }
    }

    /**
     * Posts event code 55, plays the view's closing state and tears down after 5000 ms.
     */
    public void onCancelCall() {
        sendLineEvent(55);

        view.playVoiceChange();
        destroyDelayed(5000);
    }

    /**
     * Pending handler messages are dropped before the handler is nulled, so queued progress or
     * countdown values never reach the detached view.
     */
    public void destroy() {
        getEventBus().unregister(this);

        handler.removeCallbacksAndMessages(null);


        if (view != null)
            view.setPresenter(null);

        view = null;
        handler = null;
        callback = null;

        getLiveRoom().getCommandHolder().deleteObserver(statusObserver);
    }

    /**
     * Marks VcManager IN_THE_END and unregisters at once so no further replies are handled, then
     * clears queued messages before posting the final task, which the clearing therefore cannot
     * remove. Even with a delay of 0 the task runs on a later pass of the handler's loop. The task
     * clears VcManager info, notifies the callback, then calls destroy.
     */
    private void destroyDelayed(long demayed) {
        VcManager.getInstance().setState(VcState.IN_THE_END);
        logger.info(Log.getStackTraceString(new Throwable()));
        getEventBus().unregister(this);

        handler.removeCallbacksAndMessages(null);


        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                logger.info("sendDestroyHandler");
                VcManager.getInstance().clearVcInfo();
                if (callback != null)
                    callback.onVoiceChangeCancel();
                destroy();
            }
        }, demayed);
    }

    /**
     * Of the codes posted through this method, none is handled by this class's own EventHolder
     * overload, which reacts only to 61 and 57.
     */
    private void sendLineEvent(int type) {
        EventHolder holder = new EventHolder();
        holder.code = type;
        getEventBus().postEvent(holder);
    }

    @Override
    public void disableVoiceChange() {
        logger.info("startLive");

        // Posts event code 54 through the bus.
        sendLineEvent(54);
    }

    /**
     * Drops the pending progress-bar messages, and the handler null check allows for a torn-down
     * presenter, before the 3-second countdown starts.
     */
    private void startConnect() {
        logger.info("startConnect");

        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        VcManager.getInstance().setState(VcState.ALREADY_CONNECTED);
        launchCountDown();
    }

    /**
     * Result 0 starts the connection and records SUCCESS. Result 85 records CANCEL_CALL_AUDIENCE,
     * resets the view and tears down after 3000 ms. Other results are ignored.
     */
    public void onEventMainThread(NotifyLineAgreementHolder event) {
        if (event.getLineAgreement().getResult() == 0) { //同意连麦
            startConnect();
            VcManager.getInstance().updateLineStatus(event.getLineAgreement().getLinestatus());

            recordStatistics(CallResult.SUCCESS, 0);
        } else if (event.getLineAgreement().getResult() == 85) {
            recordStatistics(CallResult.CANCEL_CALL_AUDIENCE, 0);

            view.initVoiceChangeView();
            destroyDelayed(3000);
        }
    }

    /**
     * Acts only when the sender id is 0, recording OUT_TIME; it unregisters and clears messages
     * itself before destroyDelayed, which repeats both steps.
     */
    public void onEventMainThread(LineCallCancelHolder event) {
        if (event.getMessage().getSenderid() == 0) {
            recordStatistics(CallResult.OUT_TIME, 0);
            getEventBus().unregister(this);
            handler.removeCallbacksAndMessages(null);

            view.pauseVoiceChange();
            destroyDelayed(3000);
        }
    }

    /**
     * Reacts only while a call is neither IDLE nor ALREADY_CONNECTED and only for the user held by
     * VcManager.
     */
    public void onEventMainThread(LogoutHolder event) {
        if (VcManager.getInstance().getState() != VcState.IDLE && VcManager.getInstance().getState() != VcState.ALREADY_CONNECTED)
            if (event.getMessage().getUserid() == VcManager.getInstance().getUserId()) {
                logger.info("ClientNotifyLogoutEvent , VCUserId: " + event.getMessage().getUserid());
                view.showVoiceChange();
            }
    }

    /**
     * Same state check as the logout handler, plus a successful login whose user id matches the
     * VcManager user.
     */
    public void onEventMainThread(LoginRspHolder event) {
        logger.info("ClientLoginRspEvent , result: " + event.getRsp().getResult());
        if (VcManager.getInstance().getState() != VcState.IDLE && VcManager.getInstance().getState() != VcState.ALREADY_CONNECTED)
            if (event.getRsp().getResult() == 0) {
                if (event.getRsp().getUserinfo().getUserid() == VcManager.getInstance().getUserId()) {
                    view.showVoiceChange();
                }
            }
    }

    /**
     * Reply to showVoiceChange's cancel request; only result 0 ends the call.
     */
    public void onEventMainThread(LineCancelRspHolder event) {
        logger.info("ClientLineCancelRspEvent , result: " + event.getRsp().getResult());
        if (event.getRsp().getResult() == 0) {
            onCancelCall();
        }
    }

    /**
     * A cancel notice with result 0 ends the call the same way as a cancel reply.
     */
    public void onEventMainThread(LineCancelHolder event) {
        logger.info("ClientNotifyLineCancelEvent , result: " + event.getMessage().getResult());
        if (event.getMessage().getResult() == 0) {
            onCancelCall();
        }
    }

    /**
     * Success re-arms switching, posts code 51 and stores the new line status. It also reports
     * SMALL_TO_BIG when the anchor's show position is 0 and BIG_TO_SMALL otherwise. Failure resets
     * the switching flag.
     */
    public void onEventMainThread(LinePosExchangeRspHolder event) {
        logger.info("ClientLinePosExchangeRspEvent , result: " + event.getRsp().getResult());

        if (event.getRsp().getResult() == 0) {
            switching = true;

            sendLineEvent(51);
            VcManager.getInstance().updateLineStatus(event.getRsp().getLinestatus());

            EventReporter.reportRoomSwitchVideo(
                    view.getVoiceChangeClient().getLiveId(),
                    VcManager.getInstance().getUserId(),
                    view.getVoiceChangeClient().getAnchorUserId(),
                    VcManager.getInstance().findShowPosByUserId(view.getVoiceChangeClient().getAnchorUserId()) == 0 ?
                            PosExchangeDirection.SMALL_TO_BIG.ordinal() : PosExchangeDirection.BIG_TO_SMALL.ordinal()
            );

            logger.info(
                    "show poa: " + VcManager.getInstance().findShowPosByUserId(view.getVoiceChangeClient().getUserId())
            );
            view.releaseVoiceChange();
        } else {
            resetSwitching();
        }
    }

    /**
     * Code 61 hides the dialog. Code 57 posts 55 and tears down with no delay.
     */
    public void onEventMainThread(EventHolder event) {
        if (event.code == 61) {
            view.hideVoiceChangeDialog();
            logger.info("LINE_VIDEO_RENDERING_START, this: " + this);
        } else if (event.code == 57) {
            sendLineEvent(55);

            destroyDelayed(0);
        }
    }

    @Override
    public void showVoiceChangeError() {
        // Delegates to the view's saveVoiceChange.
        view.saveVoiceChange();
    }

    /**
     * start checks the recovering field, which is updated here from this argument.
     */
    public void onRecoveryChanged(boolean recovery) {
        this.recovering = recovery;

        // When not recovering, start runs after saving the view; in RECOVERY state it then takes
        // the startConnect path because recovering is now false. The true branch does the same
        // work as start's recovering branch.
        if (!recovery) {
            showVoiceChangeError();
            start();
        } else {
            view.restoreVoiceChange();
            VcManager.getInstance().setState(VcState.ALREADY_CONNECTED);
        }


        logger.info("RECOVERY");
    }

    /**
     * Uses the application context for the network check, because it runs before the rest of the
     * constructor. A failed send or a missing network reports mode 0 to the callback, a successful
     * send is reported as an invite, and RECOVERY reports the default mode.
     */
    public void initLineCall() {
        logger.info("initLineCall");
        if (VcManager.getInstance().getState() == VcState.CONNECTING) {
            if (NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext()))
                if (!view.getVoiceChangeClient().sendLineReq()) {
                    ToastHelper.getInstance().showToastRes(R.string.please_try_again);
                    callback.onVoiceChangeMode(0);
                } else {
                    EventReporter.reportRoomInviteVideoConnect(
                            view.getVoiceChangeClient().getLiveId(),
                            view.getVoiceChangeClient().getAnchorUserId(),
                            VcManager.getInstance().getUserId()
                    );
                }
            else {
                ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                callback.onVoiceChangeMode(0);
            }
        } else if (VcManager.getInstance().getState() == VcState.RECOVERY)
            callback.onVoiceChangeDefault();

    }

    /**
     * Every room access goes through this lookup, so the PK holder observed and the one cleared in
     * destroy come from the same call chain.
     */
    private RoomController getLiveRoom() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
