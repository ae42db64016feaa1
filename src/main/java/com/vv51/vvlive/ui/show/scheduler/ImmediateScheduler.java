/*
 * Type 0 scheduler with a fixed limit of 1: dispatch is allowed only while no message is counted.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class ImmediateScheduler extends BaseScheduler {
    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean canDispatch() {
        return this.messageCount.get() < getLimit();
    }
}
