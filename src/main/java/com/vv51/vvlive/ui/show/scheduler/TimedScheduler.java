/*
 * Scheduler whose gate also depends on the time of the last dispatch, which markDispatchTime
 * records.
 */
package com.vv51.vvlive.ui.show.scheduler;

public interface TimedScheduler extends Scheduler {
    void markDispatchTime();
}
