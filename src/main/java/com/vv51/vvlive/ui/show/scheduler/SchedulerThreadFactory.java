/*
 * ThreadFactory that names each new thread after the kind of runnable it runs. The two slot
 * runners and the periodic task runner get fixed names, and any other runnable gets ThreadPool.
 * The instanceof checks run in order, so a runnable matching several types takes the first name.
 * The names are not unique per thread.
 */
package com.vv51.vvlive.ui.show.scheduler;

import com.vv51.vvlive.ui.show.thread.PeriodicTaskRunner;
import com.vv51.vvlive.ui.show.thread.RunnableSlotRunner;
import com.vv51.vvlive.ui.show.thread.SecondarySlotRunner;

import java.util.concurrent.ThreadFactory;

public class SchedulerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        if (r instanceof RunnableSlotRunner) {
            return new Thread(r, "SignalMsgManagerThread");
        }
        if (r instanceof SecondarySlotRunner) {
            return new Thread(r, "TimerUIMsgManagerThread");
        }
        if (r instanceof PeriodicTaskRunner) {
            return new Thread(r, "SchedulerTimerThread");
        }
        return new Thread(r, "ThreadPool");
    }
}
