/*
 * Handles the end of a gift PK. hideLiveState fetches the final PK result, puts both ticket totals
 * on the end dialog, posts a system chat message with the outcome on the event bus, and resets the
 * room's PK command holder, while showLiveState only dismisses the dialog. buildResultDialog
 * states both gift totals when the command holder reports isFinished and otherwise announces a
 * winner or a tie. The reset has to come after the message is built, since the message reads the
 * guest name and finished flag from the same holder.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.app.Activity;
import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPKResultRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.chat.message.SystemChatMessage;
import com.vv51.vvlive.ui.show.chat.message.SystemNoticeMessage;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.interaction.GiftPkEndDialog;
import com.vv51.vvlive.ui.show.presenter.LiveStateContract;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PkResultPresenter implements LiveStateContract.LiveStateView
{
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private GiftPkEndDialog dialog;
    private MasterApiClient protoService;
    private FragmentActivityRoot activity;

    public PkResultPresenter(GiftPkEndDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.activity = (FragmentActivityRoot) activity;
    }

    @Override
    public void start()
    {

    }

    @Override
    public void showLiveState()
    {
        dialog.dismiss();
    }

    private RoomController getDataManager()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Builds the system chat message announcing the gift PK result.
     */
    public BaseChatMessage buildResultDialog(long anchorGiftCount, long guestGiftCount, Context context)
    {
        // Only actionText is filled in on the SystemNoticeMessage.
        SystemChatMessage message = new SystemNoticeMessage(context);
        String resultText ="";

        // Read from the command holder, which hideLiveState resets only after this method returns.
        String guestUserName = getDataManager().getCommandHolder().getGuestName();

        // When isFinished is true the message reports the anchor ending the PK with both gift
        // totals and the guest name, and no winner.
        if(getDataManager().getCommandHolder().isFinished())
        {
            message.actionText = String.format("主播结束了礼物PK。支持主播的礼物共%d个，支持嘉宾%s的礼物共%d个~",anchorGiftCount,guestUserName, guestGiftCount);
        }
        else
        {
            // Example: 8 and 3 give the anchor-wins text, 3 and 3 the tie text, 3 and 8 the
            // guest-wins text; exactly one branch matches any pair, so resultText is never left
            // empty.
            if (anchorGiftCount > guestGiftCount)
            {
                resultText ="恭喜主播获胜！";
            }
            else if (anchorGiftCount == guestGiftCount)
            {
                resultText ="双方势均力敌不分胜负！";
            }
            else if (anchorGiftCount < guestGiftCount)
            {
                resultText ="恭喜嘉宾获胜！";
            }
            message.actionText = String.format("主播与嘉宾%s结束了礼物PK~", guestUserName)+resultText;
        }
        return message;
    }

    @Override
    public void hideLiveState()
    {
        // Without network nothing is requested and the command holder is not reset.
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            // Keyed by getRemainingTime, which holds the PK id PkStartPresenter stored from the
            // start reply.
            protoService.getPkResult(getDataManager().getCommandHolder().getRemainingTime(), new MasterApiClient.PkResultCallback()
            {
                @Override
                public void onResponse(GetPKResultRsp rsp)
                {
                    if (rsp.result == 0)
                    {
                        // The dialog gets the ticket totals, while the chat message below gets the
                        // gift totals, with giftCount as anchor and liveLineGiftCount as guest.
                        dialog.setMoney(rsp.pkResult.ticketCount  , rsp.pkResult.liveLineTicketCount );

                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 73;
                        // The built chat message travels as the event payload.
                        eventHolder.payload = buildResultDialog(rsp.getPkResult().giftCount,rsp.getPkResult().liveLineGiftCount, activity);
                        EventBusManager.getInstance().postEvent(eventHolder);
                        // Reset comes last because buildResultDialog reads the guest name and
                        // finished flag from the holder.
                        getDataManager().getCommandHolder().reset();
                    }
                    else
                    {
                        // A non-zero result only shows the default error; nothing is posted and
                        // the holder is not reset.
                        NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    }
                }

                @Override
                public boolean OnError(int requestID, int errorCode, Throwable throwable)
                {
                    logger.info("giftpkend_rsp" + requestID + "result " + errorCode );

                    // A transport error also resets the holder, unlike a non-zero result in
                    // onResponse.
                    getDataManager().getCommandHolder().reset();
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
