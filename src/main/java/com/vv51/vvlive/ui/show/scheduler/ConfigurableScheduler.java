/*
 * Type 3 scheduler whose limit starts at 2 and can be changed with setLimit. canDispatch allows
 * another message only while fewer messages are counted than the limit.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class ConfigurableScheduler extends BaseScheduler {
    private int limit = 2;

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
        return 3;
    }

    @Override
    public boolean canDispatch() {
        // With limit 2, a count of 0 or 1 allows dispatch and a count of 2 blocks it.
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
