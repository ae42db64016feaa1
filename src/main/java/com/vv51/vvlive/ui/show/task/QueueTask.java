/*
 * Runnable that delivers queued NotifyLevelUpHolder items one per run as message code 28, counting
 * each on the scheduler after posting it.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.event.NotifyLevelUpHolder;

import java.util.concurrent.ConcurrentLinkedQueue;

public class QueueTask extends BaseTask {

	private ConcurrentLinkedQueue<NotifyLevelUpHolder> queue;

	public QueueTask(ConcurrentLinkedQueue<NotifyLevelUpHolder> queue, Handler handler, Scheduler scheduler) {
		this.queue = queue;
		displayer = scheduler;
		this.handler = handler;
	}

	public void run() {
		if (queue != null && !queue.isEmpty()) {
			NotifyLevelUpHolder levelUp = queue.poll();
			Message message = handler.obtainMessage(28);
			message.obj = levelUp;
			handler.sendMessage(message);
			displayer.addMessage();
		}
	}
	
	/**
	 * Empties and releases the queue and drops the handler and scheduler; after this, run returns
	 * at once because queue is null.
	 */
	public void clearQueue() {
		queue.clear();
		queue = null;
		handler = null;
		displayer = null;
	}

}
