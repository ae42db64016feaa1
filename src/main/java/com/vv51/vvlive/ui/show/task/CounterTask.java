/*
 * Flushes the public chat queue each run; if anything was flushed it counts one message and stamps
 * the dispatch time, which requires a TimedScheduler.
 */
package com.vv51.vvlive.ui.show.task;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.TimedScheduler;
import com.vv51.vvlive.ui.show.presenter2.PublicChatQueue;

public class CounterTask extends BaseTask {

	private PublicChatQueue counter;
	
	public CounterTask(PublicChatQueue queue, Scheduler scheduler) {
		counter = queue;
		displayer = scheduler;
	}
	
	public void run() {
		if ((counter.flush()) > 0) {
            displayer.addMessage();
            ((TimedScheduler) displayer).markDispatchTime();
        }
	}

}
