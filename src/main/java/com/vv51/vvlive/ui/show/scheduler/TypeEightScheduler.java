package com.vv51.vvlive.ui.show.scheduler;

/**
 * Type 8, the banner barrage. Dispatch is allowed only while no message is counted, so one
 * banner shows at a time.
 */
public class TypeEightScheduler extends BaseScheduler {
    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public boolean canDispatch() {
        return this.messageCount.get() < getLimit();
    }
}
