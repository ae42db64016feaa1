/*
 * Sets up and launches a gift PK. start registers on the event bus, fills the view with the
 * command holder's anchor and guest gift lists and three duration descriptions, then picks
 * defaults: duration index 0, the first anchor gift, and the second guest gift, or the first when
 * only one exists. The setters keep the chosen ids and duration in fields and also push them into
 * the command holder, and showPkGift sends the start request with those fields. onEventMainThread
 * receives the start reply; on success it stores the PK data, marks the status DOING and tears the
 * presenter down through hidePkGift.
 */
package com.vv51.vvlive.ui.show.barrage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.PKStartRspHolder;
import com.vv51.vvlive.ui.show.presenter.PkGiftContract;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PkStartPresenter implements PkGiftContract.PkGiftView
{
    private static final Logger2 logger = Logger2.getLogger(PkStartPresenter.class);
    /**
     * Set by the constructor and cleared by hidePkGift.
     */
    private PkGiftContract.PkGiftPresenter view;

    /**
     * Holds the duration from the last valid setPkGiftCount call; start sets it from index 0.
     */
    private long durationTime;
    private long guestGiftId;
    private long anchorGiftId;


    public PkStartPresenter(PkGiftContract.PkGiftPresenter view)
    {
        this.view = view;
    }

    private RoomController getDataManager()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void start()
    {
        // Links the view back to this instance before anything is shown.
        view.setPresenter(this);

        // Lets the event bus deliver PKStartRspHolder to onEventMainThread until hidePkGift
        // unregisters.
        EventBusManager.getInstance().register(this);

        // Anchor and guest pk gifts
        view.showPkGiftLists(getDataManager().getCommandHolder().getAnchorGifts(), getDataManager().getCommandHolder().getGuestGifts());

        // Duration options
        view.showPkGiftNames(getDataManager().getCommandHolder().getDescriptionAt(0), getDataManager().getCommandHolder().getDescriptionAt(1), getDataManager().getCommandHolder().getDescriptionAt(2));

        // Default duration
        setPkGiftCount(0);

        // Default anchor pk gift
        loadPkGift((long) getDataManager().getCommandHolder().getAnchorGifts()[0].giftID);

        // Default guest pk gift
        selectPkGift(getDataManager().getCommandHolder().getGuestGifts()[Math.min(1, getDataManager().getCommandHolder().getGuestGifts().length - 1)].giftID);
    }

    @Override
    public void hidePkGift()
    {
        // Unregistering first stops further start replies from reaching this instance.
        EventBusManager.getInstance().unregister(this);

        // After this, view is null, so start or a successful start reply would throw until a new
        // view is set.
        view = null;
    }

    @Override
    public void showPkGift()
    {
        logger.debug("launchPk");

        // Sends the local user id from VcManager with the duration and gift ids last stored by the
        // setters.
        getDataManager().sendPKStartReq(VcManager.getInstance().getUserId(), durationTime, anchorGiftId, guestGiftId);
    }

    @Override
    public void selectPkGift(long giftId)
    {
        guestGiftId = giftId;
        // The guest gift id is also handed to the command holder through setLeftTime.
        getDataManager().getCommandHolder().setLeftTime(guestGiftId);

        logger.debug("guestGiftId: " + guestGiftId);
    }

    @Override
    public void loadPkGift(long giftId)
    {
        anchorGiftId = giftId;
        // The anchor gift id is also handed to the command holder through setEndTime.
        getDataManager().getCommandHolder().setEndTime(anchorGiftId);

        logger.debug("anchorGiftId: " + anchorGiftId);
    }

    @Override
    public void setPkGiftCount(int index)
    {
        // Only indexes 0 to 2 are accepted, matching the three descriptions start shows; index 3
        // or -1 returns and keeps the previous duration.
        if (index < 0 || index >= 3)
        {
            return;
        }

        durationTime = getDataManager().getCommandHolder().getDurationAt(index);
        // The chosen duration is also written to the command holder through setElapsed.
        getDataManager().getCommandHolder().setElapsed(durationTime);

        logger.debug("durationTime: " + durationTime);
    }

    /**
     * Handles the PK start response.
     */
    public void onEventMainThread(PKStartRspHolder event)
    {
        logger.debug("ClientPKStartRspEvent result:" + event.getMessage().getResult());
        // On result 0 the reply's PK id is stored with setRemainingTime, which the control, result
        // and win presenters later send as their request key.
        if(event.getMessage().getResult() == 0)
        {
            getDataManager().getCommandHolder().setStartTime(VcManager.getInstance().getUserId());

            getDataManager().getCommandHolder().setStatus(PkState.PkStatus.DOING);

            getDataManager().getCommandHolder().setRemainingTime(event.getMessage().getPkId());
            // clearPkGift has to run before hidePkGift, which nulls view.
            view.clearPkGift();
            hidePkGift();

            // 打点上报：发起礼物PK
            EventReporter.reportGiftPkStar(event.getMessage().getLiveid(),getDataManager().getAnchorUserId(),event.getMessage().getUserid(),event.getMessage().getTime());
        }
        else
        {
            logger.warn("ClientPKStartRspEvent result:" + event.getMessage().getResult());

            // Any non-zero result sets the status back to IDLE, and the presenter stays
            // registered, so another start reply can still arrive here.
            getDataManager().getCommandHolder().setStatus(PkState.PkStatus.IDLE);
        }
    }
}
