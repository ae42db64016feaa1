/*
 * Counts down to the next free gift for a viewer in a live room and asks the room controller for
 * it when the count hits zero. A Handler gets a message every 500 ms; tick lowers the count about
 * once a second, stores it in the gift cache and posts it as event code 49. The response event
 * updates the cached free gifts and then either resumes the countdown or stops it through clear.
 * start begins a run and clear resets it.
 */
package com.vv51.vvlive.ui.show;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters.GiftSource;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftAddRspHolder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.log.Logger2;

public class FreeGiftCountdown {

    private final static Logger2 logger = Logger2.getLogger(FreeGiftCountdown.class);
    private static FreeGiftCountdown instance;

    /**
     * Fallback number of steps when the cache has no first free gift item.
     */
    final private int DEFAULT_WAIT_TIME = 90;
    final private int SEND_MESSAGE_DELAY = 500;
    final private int COUNTDOWN_MSG = 1000;
    private int MAX_WAIT_TIME = DEFAULT_WAIT_TIME;

    private boolean running = false;
    private int uiCount = MAX_WAIT_TIME;
    private long uiTime = System.currentTimeMillis();
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread needs a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A stray message, a stop or leaving the live state all lead to clear, so a stopped
            // countdown tears itself down.
            if (msg.what == COUNTDOWN_MSG && running && isInLive()) {
                long now = System.currentTimeMillis();
                onCountdownStep();
                // The step runs before tick, so a count of 0 left by the last tick sends the
                // request here and resets the count first.
                tick(now);
            } else {
                clear();
            }
        }
    };

    private FreeGiftManager getGiftCache() {
        return getGiftController().getBagSource();
    }

    private FreeGiftCountdown() {
    }

    private void tick(long time) {
        // At 500 ms per message about every second one passes; example: from 90 the count falls by
        // one a second and reaches 0 after roughly 90 seconds.
        if (time - uiTime < 1000) {
            return;
        }
        getGiftCache().setRefreshSeconds(uiCount);
        sendUiMessage(49, uiCount);
        logger.debug("uiCount: " + uiCount);
        uiTime = System.currentTimeMillis();
        uiCount--;
    }

    private void onCountdownStep() {
        // At zero nothing is scheduled, so the loop waits for the free gift response.
        if (uiCount > 0) {
            // continue counting down
            scheduleNextMessage();
        } else {
            // launch free gift
            launchFreeGift();

            // reset counter
            uiCount = MAX_WAIT_TIME;
        }
    }

    private void scheduleNextMessage() {
        if (running && isInLive()) {
            Message message = Message.obtain();
            message.what = COUNTDOWN_MSG;
            // Removing queued messages first leaves at most one countdown message pending.
            handler.removeMessages(COUNTDOWN_MSG);
            handler.sendMessageDelayed(message, SEND_MESSAGE_DELAY);
        }
    }

    public static FreeGiftCountdown getInstance() {
        if (instance == null) {
            synchronized (FreeGiftCountdown.class) {
                if (instance == null) {
                    instance = new FreeGiftCountdown();
                    return instance;
                }
            }
        }
        return instance;
    }

    private boolean isInLive() {
        return getLiveRoom().getRoomState() == RoomController.RoomState.IN_LIVE;
    }

    public void start(GiftSource giftSource) {
        // Runs only when idle, in a live room, the bag source can refresh and the user is not the
        // anchor; otherwise only the refresh seconds are written.
        if (!running && isInLive() && AppCore.getInstance().getAppComponent().getGiftManager().getBagSource().canRefresh()
                && !AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode()) {
            FreeGiftItemInfo info = getGiftCache().getFreeGiftItemAt(0);
            if (info != null) {
                // The first free gift's Counter sets the length of each countdown and of the reset
                // value clear uses.
                MAX_WAIT_TIME = info.Counter;
            } else {
                MAX_WAIT_TIME = DEFAULT_WAIT_TIME;
            }
            uiCount = MAX_WAIT_TIME;

            EventBusManager.getInstance().register(this);
            running = true;
            scheduleNextMessage();
            logger.debug("start, MAX_WAIT_TIME: " + MAX_WAIT_TIME);
            sendUiMessage(49, MAX_WAIT_TIME);
            EventReporter.reportStartAddFreeGiftReq(giftSource);
        }

        getGiftCache().setRefreshSeconds(MAX_WAIT_TIME);
    }

    private boolean launchFreeGift() {
        logger.debug("launchFreeGift");
        return getLiveRoom().sendFreeGiftAddReq();
    }

    public void clear() {
        logger.debug("clear");
        EventBusManager.getInstance().unregister(this);
        handler.removeMessages(COUNTDOWN_MSG);
        handler.removeCallbacks(null);
        running = false;
        uiCount = MAX_WAIT_TIME;
        getGiftCache().setRefreshSeconds(MAX_WAIT_TIME);
        sendUiMessage(49, MAX_WAIT_TIME);
    }

    private RoomController getLiveRoom() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private GiftManager getGiftController() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }

    private void sendUiMessage(int what, Object data) {
        EventHolder event = new EventHolder();
        event.code = what;
        event.payload = data;
        EventBusManager.getInstance().postEvent(event);
    }

    public void onEventMainThread(FreeGiftAddRspHolder event) {
        logger.debug("ClientFreeGiftAddRspEvent, result:\u3000" + event.getMessage().getResult());
        // A success for the current live id updates the cache; a failure for that live id resumes
        // the loop, and responses for another live are ignored.
        if (event.getMessage().getResult() == 0 && event.getMessage().getLiveid() == getLiveRoom().getLiveId()) {
            boolean hasNext = false;

            for (MessageCommonMessages.ClientFreeGift gift : event.getMessage().getFreeGiftsList()) {
                // One gift with a non-zero tick count keeps the countdown going; if all are 0,
                // clear stops it.
                if (gift.getTickCount() != 0) {
                    hasNext = true;
                }
                int giftId = (int) gift.getGiftId();

                // update free gift cache: free gift config
                FreeGiftItemInfo freeGiftInfo = getGiftCache().getFreeGiftItem(giftId);
                if (freeGiftInfo != null) {
                    freeGiftInfo.CountDown = gift.getTickCount();
                    freeGiftInfo.GiftTxt = gift.getMessage();
                    logger.debug("GiftTxt: " + freeGiftInfo.GiftTxt);
                    logger.debug("CountDown: " + freeGiftInfo.CountDown);
                }

                // update free gift cache: free gift count
                FreeGiftInfo count = getGiftCache().getFreeGift(giftId);
                if (count != null) {
                    count.giftCount = gift.getGiftCount();
                    logger.debug("giftCount: " + count.giftCount);
                }
                // Posted once per gift in the response, each time with the current count.
                sendUiMessage(49, uiCount);
            }

            // continue counting down if more countdown is ready
            if (hasNext) {
                scheduleNextMessage();
            } else {
                clear();
            }
        } else if (event.getMessage().getLiveid() == getLiveRoom().getLiveId()) {
            scheduleNextMessage();
        }
    }
}
