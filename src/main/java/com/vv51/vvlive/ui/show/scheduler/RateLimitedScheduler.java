/*
 * Type 11 scheduler that follows the same rule as the type 9 one: at least 200 ms since
 * markDispatchTime and fewer than 4 counted messages. Unlike type 9, it adds no logging.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class RateLimitedScheduler extends BaseScheduler implements TimedScheduler {
    private long lastDispatchTime = 0;

    @Override
    public int getLimit() {
        return 4;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public boolean canDispatch() {
        // Before any markDispatchTime call the gap is the whole epoch time, so only the count
        // decides.
        long diff = System.currentTimeMillis() - this.lastDispatchTime;
        if (diff < 200) {
            return false;
        }
        if (getMessageCount() >= getLimit()) {
            return false;
        }
        return true;
    }

    @Override
    public void markDispatchTime() {
        this.lastDispatchTime = System.currentTimeMillis();
    }
}
