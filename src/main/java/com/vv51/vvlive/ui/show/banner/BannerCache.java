/*
 * Queues pending banner slides for use across threads, guarded by a read-write lock. add and poll
 * change the queue, so both take the write lock, while isBacklogged only reads the size under the
 * read lock. poll returns null on an empty queue instead of dequeuing.
 */
package com.vv51.vvlive.ui.show.banner;

import com.vv51.vvlive.utils.CircularQueue;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BannerCache {
    private static final Logger2 logger = Logger2.getLogger(BannerCache.class);
    private final CircularQueue<BannerSlide> cache = new CircularQueue<>(100, 20);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public BannerSlide poll() {
        writeLock().lock();
        try {
            // The empty check and the dequeue happen under one lock, so no other thread can empty
            // the queue between them.
            if (cache.isEmpty()) {
                return null;
            }
            return cache.dequeue();
        } finally {
            writeLock().unlock();
        }
    }

    public void add(BannerSlide slide) {
        writeLock().lock();
        try {
            logger.debug("add info");
            cache.enqueue(slide);
        } finally {
            writeLock().unlock();
        }
    }

    /**
     * Returns true only when more than three slides are waiting. For example, four queued slides
     * give true and three give false.
     */
    public boolean isBacklogged() {
        readLock().lock();
        try {
            return cache.size() > 3;
        } finally {
            readLock().unlock();
        }
    }

    private Lock writeLock() {
        return lock.writeLock();
    }

    private Lock readLock() {
        return lock.readLock();
    }
}
