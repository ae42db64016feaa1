/*
 * Type 10 scheduler that allows dispatch only when at least 600 ms have passed since
 * markDispatchTime and fewer than 4 messages are counted.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class ThrottledScheduler extends BaseScheduler implements TimedScheduler {
    private long lastDispatchTime = 0;

    @Override
    public int getLimit() {
        return 4;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public boolean canDispatch() {
        // Example: marked at 5000 ms, a check at 5400 ms is refused, while a check at 5600 ms
        // passes if the count is 3 or less.
        long diff = System.currentTimeMillis() - this.lastDispatchTime;
        if (diff < 600) {
            return false;
        }
        if (getMessageCount() >= getLimit()) {
            return false;
        }
        return true;
    }

    @Override
    public int getMessageCount() {
        return this.messageCount.get();
    }

    @Override
    public void markDispatchTime() {
        this.lastDispatchTime = System.currentTimeMillis();
    }
}
