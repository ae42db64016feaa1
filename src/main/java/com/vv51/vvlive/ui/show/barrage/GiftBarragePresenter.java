/*
 * Runs two gift display workers, each with its own scheduler on slots 1 and 2, both fed from one
 * shared GiftDispatcher. showGift hands gifts to the dispatcher. The workers report through one
 * callback that maps their state to a panel type and forwards it to the bound GiftPresenter. The
 * constructor requeues both workers and calls start, which registers both schedulers and posts the
 * workers. The per-panel view calls use type 0 for the first worker and 1 for the second and
 * ignore other values. showGiftPanel stops the pair and drops the singleton.
 */
package com.vv51.vvlive.ui.show.barrage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.ui.show.gift.buffer.GiftDispatcher;
import com.vv51.vvlive.ui.show.gift.buffer.GiftWorker;
import com.vv51.vvlive.ui.show.presenter.GiftContract;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GiftBarragePresenter implements GiftContract.GiftView {
    /**
     * Indexed by worker position: position 0 maps to panel type 1 and position 1 to panel type 2.
     */
    public static final int[] PANEL_TYPES = new int[]{1, 2};
    private static GiftBarragePresenter instance;
    private final GiftDispatcher giftModel = new GiftDispatcher();
    private final Scheduler firstQueue;
    private final Scheduler secondQueue;
    private final GiftWorker firstPanel;
    private final GiftWorker secondPanel;
    private final ShowThreadManager showController;
    private Logger2 log = Logger2.getLogger(getClass());
    private GiftContract.GiftPresenter view;

    private GiftBarragePresenter() {
        GiftWorker.WorkerCallback callback = new GiftWorker.WorkerCallback() {
            @Override
            public void onResult(GiftWorker parent, int state, int position, ShowGiftInfo giftInfo) {
                int panelType;
                // State 0 gives panel type 0 and releases the worker, and state 1 gives type 3.
                // Any other state uses PANEL_TYPES. For example, the second worker (position 1)
                // reporting state 2 yields panel type 2.
                switch (state) {
                    case 0:
                        panelType = 0;
                        parent.release();
                        break;
                    case 1:
                        panelType = 3;
                        break;
                    default:
                        panelType = PANEL_TYPES[position];
                        break;
                }
                log.info("onUpdate " + panelType + " position: " + position);
                // Results that arrive before setGiftPresenter are only logged.
                if (view != null) {
                    view.onGiftSent(panelType, position, giftInfo);
                }
            }
        };
        firstQueue = SchedulerFactory.create(1);
        secondQueue = SchedulerFactory.create(2);
        firstPanel = new GiftWorker(giftModel, 0, callback, firstQueue);
        secondPanel = new GiftWorker(giftModel, 1, callback, secondQueue);
        showController = AppCore.getInstance().getAppComponent().getShowThreadManager();
        firstPanel.requeue();
        secondPanel.requeue();
        start();
    }

    public static GiftBarragePresenter getInstance() {
        if (instance == null) {
            // Synchronizes on BarragePresenter.class, the same monitor that
            // BarragePresenter.getInstance uses.
            synchronized (BarragePresenter.class) {
                instance = new GiftBarragePresenter();
            }
        }
        return instance;
    }

    /**
     * Also called when the room starts again (BaseDialogList.onStart): the room's stop
     * (ShowThreadManager.pause) empties the slots.
     */
    @Override
    public void start() {
        showController.setTask(firstQueue);
        showController.setTask(secondQueue);
        showController.postSlot(firstPanel, 1);
        showController.postSlot(secondPanel, 2);
    }

    @Override
    public void showGiftPanel() {
        // The workers are stopped and the static reference is cleared. The next getInstance
        // builds and starts a new pair.
        firstPanel.stop();
        secondPanel.stop();
        firstQueue.removeMessage();
        secondQueue.removeMessage();
        instance = null;
    }

    @Override
    public void setGiftPresenter(GiftContract.GiftPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void clearGifts() {
        // Unlike showGiftPanel, this keeps the singleton and the scheduler messages, so the same
        // workers stay in place.
        firstPanel.stop();
        secondPanel.stop();
    }

    @Override
    public void hideGiftPanel() {
        // Pairs with refreshGifts, which first clears each scheduler's queued messages and then
        // resumes the workers.
        firstPanel.pause();
        secondPanel.pause();
    }

    @Override
    public void refreshGifts() {
        firstQueue.removeMessage();
        secondQueue.removeMessage();
        firstPanel.resume();
        secondPanel.resume();
    }


    @Override
    public void showGift(ShowGiftInfo showGiftInfo) {
        giftModel.dispatch(showGiftInfo);
    }

    @Override
    public boolean isGiftAvailable(int type) {
        if (type == 0) {
            return firstPanel.isIdle();
        } else if (type == 1) {
            return secondPanel.isIdle();
        }
        // Types other than 0 and 1 are never reported as available.
        return false;
    }

    @Override
    public void removeGift(int type) {
        // removeGift, showGiftCount and selectGift each pass a fixed state to the chosen worker
        // (3, 4 and 2). Only showGiftCount also clears that worker's scheduler messages.
        switch (type) {
            case 0:
                firstPanel.updateState(3);
                break;
            case 1:
                secondPanel.updateState(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void showGiftCount(int type) {
        switch (type) {
            case 0:
                firstPanel.updateState(4);
                firstQueue.removeMessage();
                break;
            case 1:
                secondPanel.updateState(4);
                secondQueue.removeMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectGift(int type) {
        switch (type) {
            case 0:
                firstPanel.updateState(2);
                break;
            case 1:
                secondPanel.updateState(2);
                break;
            default:
                break;
        }
    }
}
