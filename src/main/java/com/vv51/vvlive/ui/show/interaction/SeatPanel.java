/*
 * Turns light-up events from other users into heart animations on GiftAnimView. Each event queues
 * the sender id once on a primary queue and once more per extra light-up on a secondary queue.
 * SeatInfo.run, handed to the show thread manager inside a SeatTask, takes primary entries first.
 * It maps each entry to one of eight slot indexes and posts it as message 10001, which playHeart
 * turns into an animation before releasing the scheduler. The enqueue methods and run share the
 * queues under SeatInfo's monitor, and release stops the loop and unregisters from the event bus.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.LightUpRspHolder;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.SeatTask;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.cocos2dx.lib.GiftAnimView;

public class SeatPanel {

    private Logger2 logger = Logger2.getLogger(getClass());
    public ShowHost host;
    private SeatInfo seatInfo;
    private Scheduler scheduler;
    private int pendingIndex = -1;

    /**
     * Runs on the thread that built the panel; message 10001 carries a slot index in obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 10001:
                    playHeart((int) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    public SeatPanel(Context context) {
        // Only a ShowActivity context sets a host and registers for events; otherwise this panel
        // gets no light-up events, and playHeart only releases the scheduler.
        if (context instanceof ShowActivity) {
            host = (ShowHost) context;
            EventBusManager.getInstance().register(this);
        }

        seatInfo = new SeatInfo(handler);

        initScheduler();
    }

    private void initScheduler() {
        // The scheduler made by SchedulerFactory.create(10) and slot 10 are reused unchanged by
        // restart.
        scheduler = SchedulerFactory.create(10);
        getThreadManager().postSlot(new SeatTask(seatInfo, handler, scheduler), 10);
        getThreadManager().setTask(scheduler);
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the room's start
     * (ShowInteractionFragment.onStart) posts the heart task again, on the same queue and
     * scheduler.
     */
    public void restart() {
        getThreadManager().postSlot(new SeatTask(seatInfo, handler, scheduler), 10);
        getThreadManager().setTask(scheduler);
    }

    private ShowThreadManager getThreadManager(){
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    public void release() {
        // Stops the heart loop; setRunning(false) also wakes the loop if it is waiting.
        seatInfo.setRunning(false);
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * 爱心
     */
    public void playHeart(int index) {

        // Without a host or a GiftAnimView no heart is drawn, but removeMessage still runs for
        // each message.
        if (host != null) {
            GiftAnimView view = host.getGiftAnimView();

            if (view != null) {
                view.emitHeartAnimation(index);
            }
        }

        scheduler.removeMessage();
    }

    public void onEvent (LightUpRspHolder holder) {
        if (!AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() || holder.getRsp().getSenderid() == AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()) {//是自己就不处理
            return;
        }

        // The sender gets one primary entry plus getLightupTime secondary ones: a light-up time of
        // 3 queues 1 primary and 3 secondary entries.
        if (holder.getRsp().getResult() == 0) {
            seatInfo.enqueuePrimary(holder.getRsp().getSenderid());
            if (holder.getRsp().hasLightupTime()) {
                for (int i = 0; i < holder.getRsp().getLightupTime(); i ++) {

                    seatInfo.enqueueSecondary(holder.getRsp().getSenderid());
                }
            }
        } else {
            logger.warn("ClientLightUpRspEvent null!");
        }
    }

    public class SeatInfo implements Runnable{
        /**
         * Caches the slot of the latest primary sender, so a run of entries from one sender reuses
         * it without recomputing.
         */
        private long lastSeed;
        private int lastSlot;
        private boolean running = true;
        private Handler handler;
        private List<Object> secondaryQueue;
        private List<Object> primaryQueue;
        /**
         * Distinct slots used by primary entries, in first-seen order and at most 8; in anchor
         * mode, secondary hearts pick among them.
         */
        private List<Object> recentSlots;

        SeatInfo(Handler handler) {
            this.handler = handler;
            secondaryQueue = new LinkedList<>();
            primaryQueue = new LinkedList<>();
            recentSlots = new ArrayList<>();
        }

        public synchronized void setRunning(boolean running) {
            this.running = running;
            if (!running) {
                notifyAll();
            }
        }

        public synchronized void enqueueSecondary(long seed) {
            // Drops the oldest entries while more than 1000 are held and counts each drop on the
            // room controller, so at most 1001 remain after the add.
            while (secondaryQueue.size() > 1000) {
                secondaryQueue.remove(0);
                AppCore.getInstance().getAppComponent().getRoomController().incrementCallCounter();
            }
            secondaryQueue.add(seed);
            notify();
        }

        public synchronized void enqueuePrimary(long seed) {
            // Uses the same cap and drop counting as the secondary queue.
            while (primaryQueue.size() > 1000) {
                primaryQueue.remove(0);
                AppCore.getInstance().getAppComponent().getRoomController().incrementCallCounter();
            }
            primaryQueue.add(seed);
            notify();
        }

        private synchronized int getPrimaryCount() {
            return primaryQueue.size();
        }

        /**
         * Consumes one secondary entry and picks a random slot. In anchor mode it picks one of
         * recentSlots, or -1 when none is known yet; otherwise it picks any of 0 to 7. An empty
         * queue gives -1.
         */
        public synchronized int pollSecondary() {
            int index = -1;

            if (secondaryQueue.size() == 0) {

            } else {
                secondaryQueue.remove(0);
                if (getRoomController().isAnchorMode()) {
                    if (recentSlots.size() > 0) {
                        index = (Integer) recentSlots.get(new Random().nextInt(recentSlots.size()));
                    }
                } else {
                    index = new Random().nextInt(8);
                }
            }

            return index;
        }

        public synchronized int pollPrimary() {
            int index = -1;

            if (primaryQueue.size() == 0) {

            } else {
                if (lastSeed != (long) primaryQueue.get(0)) {
                    lastSeed = (long) primaryQueue.get(0);
                    lastSlot = computeSlot((long) primaryQueue.get(0));
                }

                primaryQueue.remove(0);
                rememberSlot();
                index = lastSlot;
            }

            return index;
        }

        /**
         * Returns the slot of the next primary entry. When both queues are empty it waits for an
         * enqueue or for setRunning(false) and returns -1; when only secondary entries exist it
         * returns -1 at once.
         */
        public synchronized int awaitPrimary() {
            int index = -1;

            if (primaryQueue.size() == 0) {
                if (secondaryQueue.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The slot is recomputed only when the sender changes: ids 7, 7, 9 compute twice
                // and reuse the first result once.
                if (lastSeed != (long) primaryQueue.get(0)) {
                    lastSeed = (long) primaryQueue.get(0);
                    lastSlot = computeSlot((long) primaryQueue.get(0));
                }

                primaryQueue.remove(0);
                rememberSlot();
                index = lastSlot;
            }

            return index;
        }

        private int computeSlot(long seed) {
            // The slot is (live id + sender id) mod 8: live id 1000 and sender 13 give 1013 % 8 =
            // 5, so one sender keeps the same slot within a live.
            return (int) ((AppCore.getInstance().getAppComponent().getRoomController().getLiveId() + seed) % 8);
        }

        private void rememberSlot() {
            // Once 8 slots are held, no more are added.
            if (recentSlots.size() >= 8) {
                return;
            }

            boolean isNew = true;
            for (int i = 0; i < recentSlots.size(); i ++) {
                if (((Integer) recentSlots.get(i)).intValue() == lastSlot) {
                    isNew = false;
                    break;
                }
            }

            if (isNew) {
                recentSlots.add(lastSlot);
            }
        }

        public synchronized int pollSecondaryOrWait() {
            int index = -1;

            if (secondaryQueue.size() == 0) {
                if (primaryQueue.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                secondaryQueue.remove(0);
                if (getRoomController().isAnchorMode()) {
                    if (recentSlots.size() > 0) {
                        index = (Integer) recentSlots.get(new Random().nextInt(recentSlots.size()));
                    }
                } else {
                    index = new Random().nextInt(8);
                }
            }

            return index;
        }

        private RoomController getRoomController() {
            return AppCore.getInstance().getAppComponent().getRoomController();
        }

        @Override
        public void run() {
            int index;
            long timeout;
            // Primary entries are always tried first, so secondary hearts play only while no
            // primary entry is queued.
            while (running) {
                index = awaitPrimary();


                if (index == -1) {
                    index = pollSecondaryOrWait();
                }

                // -1 means a wake-up with nothing to play, or an anchor-mode secondary with no
                // known slot; the loop retries unless it has been stopped.
                if (index == -1) {
                    logger.info((Object) "continue");
                    if (running) {
                        continue;
                    } else {
                        break;
                    }
                }

                Message msg = handler.obtainMessage();
                msg.what = 10001;
                msg.obj = index;

                // Checked again after the polls, which may block, so a stopped panel posts no
                // further heart.
                if (!running) {
                    break;
                }

                handler.sendMessage(msg);

                // Hearts are spaced 200 ms apart while primary entries are pending and 600 ms
                // apart otherwise.
                timeout = 600;
                if (getPrimaryCount() > 0) {
                    timeout = 200;
                }

                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Cleared under the same monitor that the enqueue methods use, and lastSeed and
            // lastSlot reset to -1.
            synchronized (this) {
                primaryQueue.clear();
                secondaryQueue.clear();
                recentSlots.clear();
                lastSlot = -1;
                lastSeed = -1;
            }

            logger.debug("HeartAnim end");
        }
    }
}
