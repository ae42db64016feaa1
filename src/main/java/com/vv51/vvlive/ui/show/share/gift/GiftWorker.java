/*
 * Runs a loop on its own thread that takes gifts from a GiftQueue and passes them one at a time to
 * a WorkerCallback. After each dispatch the loop waits until resetState is called, so a caller
 * must call it once a gift is handled, or no further gift is dispatched. onQueueChanged, cancel
 * and resetState each wake the loop through one shared monitor. On exit the worker reports that it
 * stopped, unregisters from the queue and drops its callback.
 */
package com.vv51.vvlive.ui.show.share.gift;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.data.RoomController;

public class GiftWorker implements GiftQueue.ChangeListener, Runnable {
    private final Object lock;  // 内部锁
    private final MasterManager session;
    private WorkerCallback callback;
    private GiftQueue queue;
    private boolean running;
    /**
     * 0 means ready to dispatch. 1 means a gift is out and the loop waits for resetState.
     */
    private volatile int dispatchState;

    public GiftWorker(GiftQueue queue, WorkerCallback callback) {
        lock = new Object();
        running = true;
        dispatchState = 0;
        this.queue = queue;
        this.callback = callback;
        session = AppCore.getInstance().getAppComponent();
    }

    private RoomController getRoomInfo() {
        return session.getRoomController();
    }

    @Override
    public void onQueueChanged() {
        // Skips the wake-up while a gift is out, because resetState wakes the loop then.
        synchronized (lock) {
            if (dispatchState == 0)
                lock.notify();
        }
    }

    public void cancel() {
        synchronized (lock) {
            running = false;
            queue.clear();
            lock.notify();
        }
    }

    public void resetState() {
        synchronized (lock) {
            dispatchState = 0;
            lock.notify();
        }
    }

    private boolean isStopped() {
        return !running;
    }

    @Override
    public void run() {
        GiftInfo2 gift;
        queue.addListener(this);
        this.callback.onWorkerStarted(this);
        while (true) {
            synchronized (lock) {
                // The condition is rechecked after every wake-up, so extra notifies do no harm. An
                // interrupt is only printed, and the wait resumes.
                while (!isStopped() && (dispatchState == 1 || queue.isIdle())) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (isStopped())
                    break;
                // The gift is consumed even if it is not dispatched. When it is null or the
                // network state is not 1, dispatchState stays 0 and the loop checks the queue
                // again.
                gift = queue.nextGift();
                if (gift != null && (getRoomInfo().getNetworkState() == 1)) {
                    dispatchState = 1;
                    // onGiftDispatch runs while the monitor is held, so cancel, resetState and
                    // onQueueChanged block until it returns.
                    this.callback.onGiftDispatch(this, gift);
                }
            }
        }
        this.callback.onWorkerStopped(this);
        queue.removeListener(this);
        this.callback = null;
    }

    public static interface WorkerCallback {
        void onWorkerStarted(GiftWorker worker);

        void onGiftDispatch(GiftWorker worker, GiftInfo2 gift);

        void onWorkerStopped(GiftWorker worker);
    }
}
