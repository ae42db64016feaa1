/*
 * Holds incoming gifts in three queues and hands them out one at a time. addGift puts gifts from
 * the logged-in user in a FIFO list that nextGift serves before anything else. Everyone else's
 * gifts go to a rich or a normal circular queue, chosen by isRich. One read-write lock guards all
 * three queues, and a separate lock guards the listener list, which addGift notifies after each
 * insert. Inserting into a circular queue that is already full also bumps the room controller's
 * call counter.
 */
package com.vv51.vvlive.ui.show.share.gift;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.utils.CircularQueue;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 礼物队列
 */

public class GiftQueue {
    private final Logger2 log = Logger2.getLogger(getClass());
    private final boolean hasUserPriority;
    private final boolean allowOthersGift;
    private final CircularQueue<GiftInfo2> normalGifts;
    private final CircularQueue<GiftInfo2> richGifts;
    private final ArrayList<GiftInfo2> pendingGifts; // 用户礼物
    private final List<ChangeListener> listeners;
    private final ReadWriteLock queueLock;
    private final ReadWriteLock listenersLock;
    private final MasterManager session;
    /**
     * Flipped on every nextGift call that finds no pending gift. True selects the rich queue when
     * it has gifts.
     */
    private boolean alternateTurn;

    public GiftQueue() {
        hasUserPriority = true;
        allowOthersGift = false;
        normalGifts = new CircularQueue<GiftInfo2>(100, 20);
        richGifts = new CircularQueue<GiftInfo2>(100, 20);
        pendingGifts = new ArrayList<>();
        listeners = new ArrayList<>();
        queueLock = new ReentrantReadWriteLock();
        listenersLock = new ReentrantReadWriteLock();
        alternateTurn = true;
        session = AppCore.getInstance().getAppComponent();
    }

    public void addListener(ChangeListener listener) {
        listenersWriteLock().lock();
        listeners.add(listener);
        listenersWriteLock().unlock();
    }

    /**
     * Scans backwards so a removal does not shift the entries not yet visited. Every occurrence of
     * the same instance is removed, compared by reference.
     */
    public void removeListener(ChangeListener listener) {
        listenersWriteLock().lock();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
            }
        }
        listenersWriteLock().unlock();
    }

    public boolean isIdle() {
        queueReadLock().lock();
        try {
            return pendingGifts.isEmpty() && normalGifts.isEmpty() && richGifts.isEmpty();
        } finally {
            queueReadLock().unlock();
        }
    }

    /**
     * Empties all three queues under one write lock. Listeners are not notified.
     */
    public void clear() {
        queueWriteLock().lock();
        pendingGifts.clear();
        normalGifts.clear();
        richGifts.clear();
        queueWriteLock().unlock();
    }

    /**
     * Takes the write lock even though it also reads, because it dequeues and flips alternateTurn.
     */
    public GiftInfo2 nextGift() {
        queueWriteLock().lock();
        try {
            if (!pendingGifts.isEmpty()) {
                final GiftInfo2 gift = pendingGifts.get(0);
                pendingGifts.remove(0);
                return gift;
            }

            // With both circular queues stocked, successive calls alternate between rich and
            // normal. If the turn is rich but the rich queue is empty, the normal queue is used
            // instead. If the turn is normal and the normal queue is empty, null is returned.
            // Example: only rich gifts are queued and the turn starts true. The first call flips
            // it to false and returns null; the second flips it to true and returns a rich gift.
            toggleTurn();
            if (isRichTurn()) {
                if (!richGifts.isEmpty())
                    return richGifts.dequeue();
            } else {
                if (!normalGifts.isEmpty())
                    return normalGifts.dequeue();
            }
        } finally {
            queueWriteLock().unlock();
        }

        return null;
    }

    /**
     * Notification runs in finally, so listeners hear of the change even if routing the gift
     * throws.
     */
    public void addGift(GiftInfo2 gift) {
        queueWriteLock().lock();
        try {
            if (isOwnGift(gift.senderId)) {
                log.debug("addUserGiftInfo");
                addPendingGift(gift);
            } else {
                log.debug("addOthersGiftInfo");
                enqueueGift(gift);
            }
        } finally {
            // The queue lock is released before listeners run. GiftWorker.onQueueChanged takes the
            // worker's lock, while the worker calls isIdle and nextGift holding that lock. Holding
            // both locks here in the opposite order could deadlock.
            queueWriteLock().unlock();
            listenersReadLock().lock();
            try {
                for (ChangeListener listener : listeners) {
                    listener.onQueueChanged();
                }
            } finally {
                listenersReadLock().unlock();
            }
        }
    }

    private void addPendingGift(GiftInfo2 gift) {
        pendingGifts.add(gift);
    }

    private void enqueueGift(GiftInfo2 gift) {
        if (gift.isRich()) {
            enqueueRich(gift);
        } else {
            enqueueNormal(gift);
        }
    }

    private void enqueueNormal(GiftInfo2 gift) {
        // When the queue is already full, 20 is added to the room controller's call counter, and
        // the gift is then enqueued anyway.
        if (normalGifts.isFull()) {
            getLiveInfo().addCallCounter(20);
        }
        normalGifts.enqueue(gift);
    }

    private void enqueueRich(GiftInfo2 gift) {
        if (richGifts.isFull()) {
            getLiveInfo().addCallCounter(20);
        }
        richGifts.enqueue(gift);
    }

    /**
     * A gift counts as the user's own only while they are logged in and the sender id equals the
     * logged-in user id.
     */
    private boolean isOwnGift(long senderId) {
        return getUserInfo().isLoggedIn()
                && getUserInfo().getUserInfo().getUserID() == (senderId);
    }

    private LoginManager getUserInfo() {
        return session.getLoginManager();
    }

    private RoomController getLiveInfo() {
        return session.getRoomController();
    }

    private Lock queueReadLock() {
        return queueLock.readLock();
    }

    private Lock queueWriteLock() {
        return queueLock.writeLock();
    }

    private Lock listenersReadLock() {
        return listenersLock.readLock();
    }

    private Lock listenersWriteLock() {
        return listenersLock.writeLock();
    }

    /**
     * Called right after toggleTurn, so it tests the new turn.
     */
    private boolean isRichTurn() {
        return alternateTurn && !richGifts.isEmpty();
    }

    private void toggleTurn() {
        alternateTurn = !alternateTurn;
    }

    public interface ChangeListener {
        void onQueueChanged();
    }
}
