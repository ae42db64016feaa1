/*
 * Drives a running gift PK from the room state interface: closeRoomState asks for confirmation to
 * end the PK early, openRoomState dismisses that confirmation, startRoomState opens the rules web
 * page, and setRoomStateFlag fetches the current scores. The confirm dialog's cancel callback
 * sends the stop request through RoomController and sets endRequested, after which score replies
 * are written to the command holder instead of being shown. Score replies are applied by posting
 * to a Handler, and stopRoomState drops pending posts and the view reference, so later replies
 * change nothing on screen.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.interaction.GiftPkStateFragment;
import com.vv51.vvlive.ui.show.presenter.RoomStateContract;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Controls a running gift PK: early end, rules page and result state.
 */
public class PkControlPresenter implements RoomStateContract.RoomStateView
{
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private GiftPkStateFragment view;
    private MasterApiClient protoService;

    /**
     * Lead code from the last successful score reply: 1 when giftCount is higher, 2 when
     * liveLineGiftCount is higher, 3 when they are equal or both zero.
     */
    private int pkResultState;
    /**
     * Set once the stop request is sent and never cleared here; from then on every score reply
     * stores the scores rather than showing a winner.
     */
    private boolean endRequested = false;

    private FragmentActivityRoot activity;
    private NormalDialog confirmDialog;

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the presenter;
     * posted Runnables run directly and bypass this callback, which handles nothing.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            return true;
        }
    });

    public PkControlPresenter(GiftPkStateFragment view, Activity activity)
    {
        this.view = view;
        // The cast requires the host to be a FragmentActivityRoot, whose support fragment manager
        // shows the confirm dialog.
        this.activity = (FragmentActivityRoot)activity;
        this.protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start()
    {

    }

    @Override
    public void openRoomState()
    {
        // confirmDialog is only set by closeRoomState, so before the first close request this just
        // logs a warning; after a dismiss the field still refers to that dialog.
        if (confirmDialog != null)
        {
            logger.info("pk dismiss");
            confirmDialog.dismiss();

        } else {
            logger.warn("pk not dismiss");
        }
    }

    private RoomController getDataManager()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void closeRoomState()
    {
        // Each call builds and shows a new dialog and overwrites confirmDialog, so openRoomState
        // reaches only the most recent one.
        NormalDialog dialog = NormalDialog.newInstance("提示", "确定要提前结束与嘉宾礼物PK吗？", 3);
        dialog.setListener(new NormalDialog.NormalDialogListener()
        {
            @Override
            public void onSelected(Object context)
            {
                dismissDialog((NormalDialog) context);
            }

            @Override
            public void onCancelled(Object context) {
                requestEndPk((NormalDialog) context);
            }

            public void requestEndPk(NormalDialog dlgConfirm)
            {
                // Sends the stop request with the command holder's start time and remaining time,
                // then sets endRequested so later score replies are stored instead of displayed.
                getDataManager().sendPKStopReq(getDataManager().getCommandHolder().getStartTime(), getDataManager().getCommandHolder().getRemainingTime());
                endRequested = true;

                dlgConfirm.dismiss();
            }

            public void dismissDialog(NormalDialog dlgConfirm)
            {
                dlgConfirm.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), "NormalDialog");

        // Kept after show so openRoomState can dismiss it later.
        confirmDialog = dialog;
    }

    @Override
    public void startRoomState()
    {
        // The title comes from string resources and the page address from the conf master's anchor
        // PK rule.
        BoxWebViewActivity.launch(activity, activity.getResources().getString(R.string.gift_pk_rule), AppCore.getInstance().getAppComponent().getConfMaster().getAnchorPKRule());
    }

    @Override
    public void stopRoomState()
    {
        // Pending score Runnables are dropped, and with view null any that still run skip all
        // their work, including the score store.
        handler.removeCallbacksAndMessages(null);
        view = null;
    }

    @Override
    public void setRoomStateFlag(boolean flag)
    {
        // With no network nothing is requested, and the display keeps its last scores.
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            // getRemainingTime returns what PkStartPresenter stored from the start reply's
            // getPkId, and it is sent as the request key.
            protoService.getPkResult(getDataManager().getCommandHolder().getRemainingTime(), new MasterApiClient.PkResultCallback()
            {
                @Override
                public void onResponse(GetPKResultRsp rsp)
                {
                    if (rsp.result == 0)
                    {
                        logger.info("gift_state-->" + getDataManager().getCommandHolder().getRemainingTime() + " pkking" + rsp.pkResult);
                        // Example: giftCount 5 and liveLineGiftCount 3 give 1; 2 and 4 give 2; 0
                        // and 0 skip the comparison and give 3.
                        if (rsp.pkResult.giftCount + rsp.pkResult.liveLineGiftCount > 0)
                        {
                            if (rsp.pkResult.liveLineGiftCount > rsp.pkResult.giftCount)
                            {
                                // Guest leads
                                pkResultState = 2;
                            }
                            else if (rsp.pkResult.liveLineGiftCount < rsp.pkResult.giftCount)
                            {
                                // Anchor leads
                                pkResultState = 1;
                            }
                            else if (rsp.pkResult.liveLineGiftCount == rsp.pkResult.giftCount)
                            {
                                pkResultState = 3;
                            }
                        }
                        else
                        {
                            // No gifts yet counts as a tie
                            pkResultState = 3;
                        }

                        // The reply is applied on the handler's thread, with flag and rsp captured
                        // by the Runnable.
                        handler.post(new Runnable() {
                            @Override
                            public void run()
                            {
                                if(view != null)
                                {
                                    // When the caller passes true or an early end was requested,
                                    // scores go only into the command holder as anchor and guest;
                                    // otherwise the winner state and both counts are shown.
                                    if (flag || endRequested)
                                    {
                                        getDataManager().getCommandHolder().setAnchorScore(rsp.getPkResult().giftCount);
                                        getDataManager().getCommandHolder().setGuestScore(rsp.getPkResult().liveLineGiftCount);
                                    }
                                    else
                                    {
                                        view.showWinner(pkResultState);
                                        view.setGiftCounts(rsp.getPkResult().giftCount, rsp.getPkResult().liveLineGiftCount);
                                    }
                                }
                            }
                        });
                    }
                    else
                    {
                        // Non-zero results go to the default error display and leave pkResultState
                        // and the view unchanged.
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                }

                @Override
                public boolean OnError(int requestID, int errorCode, Throwable throwable)
                {
                    logger.info("gift_state-->OnError  " + requestID);
                    // Transport errors are only logged, and false is returned to the client.
                    return false;
                }

                @Override
                public boolean IsCallable()
                {
                    return true;
                }
            });
        }
    }
}
