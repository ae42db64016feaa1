/*
 * Maps a scheduler type code to a new scheduler instance, covering codes 0 to 11.
 */
package com.vv51.vvlive.ui.show.scheduler;

public class SchedulerFactory {
    /**
     * Returns a fresh object on every call, so counters are never shared between callers. A code
     * outside 0 to 11 returns null, which the caller must handle.
     */
    public static Scheduler create(int type) {
        Scheduler scheduler = null;
        switch (type) {
            case 0:
                scheduler = new ImmediateScheduler();
                break;
            case 1:
                scheduler = new SmallGiftScheduler();
                break;
            case 2:
                scheduler = new PairScheduler();
                break;
            case 3:
                scheduler = new ConfigurableScheduler();
                break;
            case 4:
                scheduler = new QueuedScheduler();
                break;
            case 5:
                scheduler = new ExclusiveScheduler();
                break;
            case 6:
                scheduler = new SingleSlotScheduler();
                break;
            case 7:
                scheduler = new ConfigurableSchedulerB();
                break;
            case 8:
                scheduler = new TypeEightScheduler();
                break;
            case 9:
                scheduler = new PublicMessageScheduler();
                break;
            case 10:
                scheduler = new ThrottledScheduler();
                break;
            case 11:
                scheduler = new RateLimitedScheduler();
                break;
        }
        return scheduler;
    }
}
