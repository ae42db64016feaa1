/*
 * Default Scheduler that counts messages in flight and dispatches, with no gate: canDispatch
 * always returns true, and setLimit does nothing. Subclasses override getLimit and canDispatch to
 * gate on messageCount, which addMessage raises and removeMessage lowers. Both counters are
 * AtomicIntegers, so an increment made on one thread is not lost to another.
 */
package com.vv51.vvlive.ui.show.scheduler;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseScheduler implements Scheduler {
    protected Logger2 logger = Logger2.getLogger(getClass());
    protected AtomicInteger messageCount = new AtomicInteger(0);
    protected AtomicInteger dispatchCount = new AtomicInteger(0);

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void addMessage() {
        this.logger.info((Object) "addCurrentMessageCount");
        this.messageCount.incrementAndGet();
    }

    @Override
    public void removeMessage() {
        this.logger.info((Object) "subCurrentMessageCount");
        // Without the clamp, an extra removeMessage at 0 would leave the count at -1. Resetting it
        // to 0 keeps later adds counting from zero.
        this.messageCount.decrementAndGet();
        if (this.messageCount.get() < 0) {
            this.messageCount.set(0);
        }
    }

    @Override
    public void setLimit(int limit) {
    }

    @Override
    public int getMessageCount() {
        return this.messageCount.get();
    }

    @Override
    public boolean canDispatch() {
        return true;
    }

    public int getLimit() {
        return 0;
    }

    @Override
    public void recordDispatch() {
        this.dispatchCount.incrementAndGet();
    }

    @Override
    public void resetDispatchCount() {
        this.dispatchCount.set(0);
    }

    @Override
    public void clearMessages() {
        this.messageCount.set(0);
    }

    @Override
    public int getDispatchCount() {
        return this.dispatchCount.get();
    }
}
