/*
 * Type 1 scheduler that allows up to two counted messages at once. Its add and remove also write
 * to the Android log under a fixed tag, besides the base logger.
 */
package com.vv51.vvlive.ui.show.scheduler;

import android.util.Log;

public class SmallGiftScheduler extends BaseScheduler {
    @Override
    public int getLimit() {
        return 2;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean canDispatch() {
        return this.messageCount.get() < getLimit();
    }

    @Override
    public void addMessage() {
        super.addMessage();
        Log.i("SmallGiftSchedulerA", "addCurrentMessageCount");
    }

    @Override
    public void removeMessage() {
        super.removeMessage();
        Log.i("SmallGiftSchedulerA", "subCurrentMessageCount");
    }
}
