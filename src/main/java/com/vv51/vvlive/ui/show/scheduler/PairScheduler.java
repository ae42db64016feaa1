/*
 * Type 2 scheduler with a fixed limit of 2: up to two counted messages may be in flight at once.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class PairScheduler extends BaseScheduler {
    @Override
    public int getLimit() {
        return 2;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean canDispatch() {
        return this.messageCount.get() < getLimit();
    }
}
