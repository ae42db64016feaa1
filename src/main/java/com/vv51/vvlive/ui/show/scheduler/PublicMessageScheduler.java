/*
 * Type 9 scheduler that gates on both time and count. canDispatch needs at least 200 ms since the
 * last markDispatchTime call and fewer than 4 counted messages. It also logs the count after every
 * add and remove.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class PublicMessageScheduler extends BaseScheduler implements TimedScheduler {
    private long lastDispatchTime = 0;

    public PublicMessageScheduler() {
        this.logger.info((Object) "new PublicMsgScheduler");
    }

    @Override
    public int getLimit() {
        return 4;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void addMessage() {
        super.addMessage();
        this.logger.info((Object) (toString() + "after add Msg Count: " + getMessageCount()));
    }

    @Override
    public void removeMessage() {
        super.removeMessage();
        this.logger.info((Object) (toString() + "after sub Msg Count: " + getMessageCount()));
    }

    @Override
    public boolean canDispatch() {
        // lastDispatchTime starts at 0, so the time check passes until the first markDispatchTime
        // call. Example: marked at 1000 ms, a check at 1150 ms is refused because 150 is below
        // 200.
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
