/*
 * Shared fields for the show tasks, the scheduler they count on and the handler they post to; run
 * is a no-op.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;

public class BaseTask implements Runnable {

	protected Scheduler displayer; // 消息调度器
	protected Handler handler; // 消息投递者
	
	public void run() {
	}
}
