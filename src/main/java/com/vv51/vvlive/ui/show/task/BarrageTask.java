/*
 * Runnable that takes one barrage item from the send thread's queue per run; if one is there it
 * counts it on the scheduler and posts it to the handler as message what 1, otherwise it does
 * nothing.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.barrage.BarragePresenter.BarrageSendThread;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BarrageTask extends BaseTask {

	private Logger2 logger = Logger2.getLogger(BarrageTask.class);
	private BarrageSendThread barrages;
	
	public BarrageTask(BarrageSendThread source, Handler handler, Scheduler scheduler) {
		barrages = source;
		displayer = scheduler;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Object item = barrages.dequeue();
		if (item != null) {
			displayer.addMessage();
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = item;
			handler.sendMessage(msg);
			logger.info("barrage info run !");
		}
	}

}
