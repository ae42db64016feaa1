/*
 * Runnable that takes one message per run from the dispatch thread and, when there is one, counts
 * it, stamps the dispatch time and hands it back to that thread's sendMessage.
 */
package com.vv51.vvlive.ui.show.task;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.TimedScheduler;
import com.vv51.vvlive.ui.show.t.MessageDispatchThread;

public class RefreshTask extends BaseTask {

	private MessageDispatchThread source;
	
	public RefreshTask(MessageDispatchThread source, Scheduler scheduler) {
		this.source = source;
		displayer = scheduler;
	}
	
	@Override
	public void run() {
		Object message = source.dequeue();
		if (message != null) {
			// The cast on the next line requires the scheduler to be a TimedScheduler.
			displayer.addMessage();
			((TimedScheduler) displayer).markDispatchTime();
			source.sendMessage(message);
		}
	}

}
