/*
 * Type 7 scheduler whose limit starts at 1 and can be changed with setLimit. Dispatch is allowed
 * while the counted messages stay below the limit.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class ConfigurableSchedulerB extends BaseScheduler {
    private int limit = 1;

    @Override
    public int getLimit() {
        return this.limit;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public boolean canDispatch() {
        // The count never drops below 0, so a limit of 0 or less blocks dispatch entirely.
        return this.messageCount.get() < getLimit();
    }

    @Override
    public void addMessage() {
        super.addMessage();
    }

    @Override
    public void removeMessage() {
        super.removeMessage();
    }
}
