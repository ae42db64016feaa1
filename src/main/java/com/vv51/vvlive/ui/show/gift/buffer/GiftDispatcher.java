/*
 * Routes incoming gift messages to display workers and buffers the gifts no worker takes. dispatch
 * first offers each gift to the registered listeners. An unclaimed gift merges into a matching
 * batch or starts a new one in pending (the current user's own gifts), the group queue or the
 * normal queue. Workers pull batches with takeNext, which serves pending around position 0's
 * requests and alternates the two queues, and return unfinished batches with enqueueBatch.
 * queueLock guards the three queues and listenerLock guards the listener list; dispatch releases
 * one lock before taking the other.
 */
package com.vv51.vvlive.ui.show.gift.buffer;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.utils.CircularQueue;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GiftDispatcher {

    /**
     * tryHandle returns true when a listener takes the gift itself, which keeps dispatch from
     * buffering it. onQueueChanged follows each gift that dispatch buffers or merges.
     */
    public interface GiftListener {

        boolean tryHandle(ShowGiftInfo info);

        void onQueueChanged();
    }

    private MasterManager dataSource;

    private Logger2 logger = Logger2.getLogger(this.getClass());

    /**
     * 通用队列
     */
    private final CircularQueue<GiftBatch> normalQueue;

    /**
     * 群送队列
     */
    private final CircularQueue<GiftBatch> groupQueue;

    /**
     * 当前用户自己送的礼物, 优先处理
     */
    private final LinkedList<GiftBatch> pending;

    /**
     * Asked in registration order; the first listener that accepts a gift stops the search.
     */
    private final List<GiftListener> listeners = new ArrayList<>();

    private final ReadWriteLock queueLock = new ReentrantReadWriteLock();

    private final ReadWriteLock listenerLock = new ReentrantReadWriteLock();

    /**
     * Passed as the priority flag for the user's own batches, so those batches are polled without
     * a per-turn limit.
     */
    private final boolean primary = true;

    private final boolean secondary = false;

    /**
     * Set when position 0 calls takeNext, and cleared only when position 0 finds pending empty.
     * While it is set, a takeNext from any position gets pending first.
     */
    private boolean flushing = false;

    /**
     * Flipped on each takeNext that does not serve pending; when true and the group queue has
     * batches, the group queue is served.
     */
    private boolean turn = false;

    {
        dataSource = AppCore.getInstance().getAppComponent();

        normalQueue = new CircularQueue<>(100, 20);
        groupQueue = new CircularQueue<>(100, 20);
        pending = new LinkedList<>();
    }

    private LoginManager getProfileManager() {
        return this.dataSource.getLoginManager();
    }

    private RoomController getGiftSender() {
        return this.dataSource.getRoomController();
    }

    private Lock queueReadLock() {
        return queueLock.readLock();
    }

    private Lock queueWriteLock() {
        return queueLock.writeLock();
    }

    private Lock listenerReadLock() {
        return listenerLock.readLock();
    }

    private Lock listenerWriteLock() {
        return listenerLock.writeLock();
    }

    /**
     * Workers use the result as a per-turn gift limit. It is 1 while own gifts are pending, 2
     * above 50 queued batches, 5 for 21 to 50, 10 for 1 to 20, and Integer.MAX_VALUE when all
     * three queues are empty.
     */
    public int estimateDelay() {

        int delay = Integer.MAX_VALUE;

        queueReadLock().lock();

        try {

            // Counts batches, not gifts, so the thresholds compare numbers of batches.
            int available = normalQueue.size() + groupQueue.size();

            int pendingSize = pending.size();

            if (pendingSize > 0) {
                delay = 1;
            } else if (available > 0) {

                if (available > 20) {
                    if (available > 50) {
                        delay = 2;
                    } else {
                        delay = 5;
                    }
                } else {
                    delay = 10;
                }
            }

        } finally {
            queueReadLock().unlock();
        }

        return delay;
    }

    public void addListener(GiftListener listener) {
        listenerWriteLock().lock();
        listeners.add(listener);
        listenerWriteLock().unlock();
    }

    /**
     * True only when all three queues are empty; a worker blocks in run when this and its own
     * isIdle are both true.
     */
    public boolean isIdle() {

        queueReadLock().lock();

        try {
            return pending.isEmpty() && normalQueue.isEmpty() && groupQueue.isEmpty();
        } finally {
            queueReadLock().unlock();
        }
    }

    public GiftBatch takeNext(int pos) {

        queueWriteLock().lock();

        try {

            // Example: position 0 asks while two own batches are pending and gets the first one.
            // Position 1 asks next and also gets pending. When position 0 later asks with pending
            // empty, flushing clears and the call falls through.
            flushing |= (pos == 0);

            if (flushing && !pending.isEmpty()) {
                return pending.poll();
            }

            flushing &= pos != 0;

            // The turn flips before the check, so consecutive calls alternate between the group
            // and normal queues. A normal turn returns null when the normal queue is empty,
            // whatever the group queue holds.
            toggleTurn();

            if (shouldDrainGroup()) {
                return groupQueue.isEmpty() ? null : groupQueue.dequeue();
            }

            return normalQueue.isEmpty() ? null : normalQueue.dequeue();

        } finally {
            queueWriteLock().unlock();
        }
    }

    /**
     * Takes back a batch a worker stopped showing. A matching queued batch absorbs its gifts;
     * otherwise it goes to the tail of the queue chosen by its gift type. Pending is not searched,
     * so a returned own-gift batch lands in a shared queue with its priority flag kept.
     */
    public void enqueueBatch(GiftBatch batch) {
        queueWriteLock().lock();
        try {
            if (batch.isGroupGift()) {
                // 群送情况下,合并到一起
                int len = groupQueue.size();
                for (int i = 0; i < len; ++i) {
                    GiftBatch gb = groupQueue.getAt(i);
                    if (gb.absorb(batch)) {
                        return;
                    }
                }
                groupQueue.enqueue(batch);
            } else {
                int len = normalQueue.size();
                for (int i = 0; i < len; ++i) {
                    GiftBatch gb = normalQueue.getAt(i);
                    if (gb.absorb(batch)) {
                        return;
                    }
                }
                normalQueue.enqueue(batch);
            }
        } finally {
            queueWriteLock().unlock();
        }
    }

    public void dispatch(ShowGiftInfo info) {

        // 1. dispatch to listeners
        listenerReadLock().lock();

        boolean handled = false;
        try {
            // Runs under the listener read lock only. When a listener returns true, the gift
            // reaches no queue and onQueueChanged is not called.
            for (GiftListener listener : listeners) {
                handled = listener.tryHandle(info);
                if (handled) {
                    break;
                }
            }

            if (handled) {
                return;
            }
        } finally {
            listenerReadLock().unlock();
        }

        queueWriteLock().lock();

        try {

        // 2. owner gift
            GiftBatch batch = null;
            // A new gift first joins any pending batch with the same sender, gift id and
            // timestamp.
            for (Iterator<GiftBatch> iterator = pending.iterator(); iterator.hasNext();) {
                batch = iterator.next();
                if (batch != null) {
                    if (batch.absorb(info)) {
                        return;
                    }
                }
            }

            // 自己送的礼物, 群送插入队首
            UserInfo userInfo = this.getProfileManager().getUserInfo();

            // An own gift that matches no pending batch starts a priority batch: group gifts go to
            // the head of pending, others to the tail.
            if (info.senderId == userInfo.getUserID()) {
                batch = new GiftBatch(info, primary);
                if (info.isGroupGiftType()) {
                    pending.add(0, batch);
                } else {
                    pending.add(batch);
                }
                return;
            }

        // 4. 通用、群送
            if (info.isGroupGiftType()) {
                enqueueGroup(info);
            } else {
                enqueueNormal(info);
            }

        } finally {
            // This finally also runs after the early returns above, so a merge into pending still
            // notifies listeners. The queue lock is released before the listener lock is taken.
            logger.info("add gift " + (pending.size()+ normalQueue.size()));
            queueWriteLock().unlock();
            listenerReadLock().lock();
            try {
                for (GiftListener listener : listeners) {
                    listener.onQueueChanged();
                }
            } finally {
                listenerReadLock().unlock();
            }

        }

    }

    /**
     * Searches the queue for a matching batch, else appends a new non-priority batch. When the
     * queue is already full, addCallCounter(20) is called on the room controller first.
     */
    private void enqueueGroup(ShowGiftInfo info) {
        // batch processing 批量处理
        int len = groupQueue.size();
        for (int i = 0; i < len; ++i) {
            GiftBatch gb = groupQueue.getAt(i);
            if (gb.absorb(info)) {
                return;
            }
        }
        if (groupQueue.isFull()) {
            getGiftSender().addCallCounter(20);
        }
        groupQueue.enqueue(new GiftBatch(info));
    }

    /**
     * Same steps as enqueueGroup, applied to the normal queue.
     */
    private void enqueueNormal(ShowGiftInfo info) {
        int len = normalQueue.size();
        for (int i = 0; i < len; ++i) {
            GiftBatch gb = normalQueue.getAt(i);
            if (gb.absorb(info)) {
                return;
            }
        }
        if (normalQueue.isFull()) {
            getGiftSender().addCallCounter(20);
        }
        normalQueue.enqueue(new GiftBatch(info));
    }

    private boolean shouldDrainGroup() {
        return turn && !groupQueue.isEmpty();
    }

    private void toggleTurn() {
        turn = !turn;
    }

}
