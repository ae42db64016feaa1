/*
 * Fetches data for the gift PK win dialog from the master API. showPkKing requests the PK king for
 * the current PK and passes the whole reply to resultView's showPkKingRank. hidePkKing requests
 * the PK result and shows or hides the PK king entry depending on which side has more gifts. Both
 * requests are keyed by the PK id the command holder keeps under getRemainingTime, and neither is
 * sent without network.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.interaction.GiftPkWinDialog;
import com.vv51.vvlive.ui.show.presenter.PkKingContract;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PkWinPresenter implements PkKingContract.PkKingView
{
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private FragmentActivityRoot activity;
    private GiftPkWinDialog view;
    /**
     * Receives the outcomes: the rank reply and the visible and enabled flags for the PK king
     * entry.
     */
    private PkKingContract.PkKingPresenter resultView;
    private MasterApiClient protoService;

    public PkWinPresenter(GiftPkWinDialog view, PkKingContract.PkKingPresenter resultView, Activity activity)
    {
        this.view = view;
        this.resultView = resultView;
        // The cast requires the host to be a FragmentActivityRoot.
        this.activity = (FragmentActivityRoot) activity;
        this.protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start()
    {

    }

    private RoomController getDataManager()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void showPkKing()
    {
        // With no network no request is made and resultView is not touched.
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            protoService.getPkKing(getDataManager().getCommandHolder().getRemainingTime(), new MasterApiClient.PkKingCallback()
            {
                @Override
                public void onResponse(GetPKKingRsp rsp)
                {
                    if (rsp.result == 0)
                    {
                        logger.info("gift_win  " + rsp);
                        logger.info("gift_win---"+rsp.pkKing.nickName+"userimg"+rsp.pkKing.userImg  + getDataManager().getCommandHolder().getRemainingTime());
                        // The whole reply is passed on, so resultView reads the rank data itself.
                        resultView.showPkKingRank(rsp);
                    }
                    else
                    {
                        // A non-zero result only shows the default error and does not call
                        // resultView.
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                }

                @Override
                public boolean OnError(int requestID, int errorCode, Throwable throwable)
                {
                    // Transport errors are logged, false is returned, and resultView is not
                    // updated.
                    logger.info("gift_win---reqSendGiftMostData error " + requestID + "  jresult  " + errorCode);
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

    @Override
    public void hidePkKing()
    {
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            protoService.getPkResult(getDataManager().getCommandHolder().getRemainingTime(), new MasterApiClient.PkResultCallback()
            {
                @Override
                public void onResponse(GetPKResultRsp rsp)
                {
                    if (rsp.result == 0)
                    {
                        // Ticket counts are only logged; the decision below uses the gift counts.
                        logger.info("gift_win--- getLiveLineTicketCount  "
                                + rsp.pkResult.liveLineTicketCount + "  getTicketCount  " + rsp.pkResult.ticketCount);

                        // Example: giftCount 5 and liveLineGiftCount 2 show and enable the entry;
                        // 2 and 5 hide and disable it; equal counts or no gifts at all leave it
                        // unchanged.
                        if (rsp.pkResult.giftCount + rsp.pkResult.liveLineGiftCount > 0)
                        {
                            if (rsp.pkResult.liveLineGiftCount > rsp.pkResult.giftCount)
                            {
                                // Guest side ahead, so the entry is hidden and disabled.
                                resultView.setPkKingVisible(false);
                                resultView.setPkKingEnabled(false);
                            }
                            else if (rsp.pkResult.liveLineGiftCount < rsp.pkResult.giftCount)
                            {
                                // Anchor side ahead, so the entry is shown and enabled.
                                resultView.setPkKingVisible(true);
                                resultView.setPkKingEnabled(true);
                            }
                        }
                    }
                    else
                    {
                        // A non-zero result only shows the default error and leaves the entry
                        // unchanged.
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                }

                @Override
                public boolean OnError(int requestID, int errorCode, Throwable throwable)
                {
                    // Errors are logged and false returned, leaving the entry as it was.
                    logger.info("gift_win---reqPKResultData error " + requestID + "  jresult  " + errorCode);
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
