/*
 * Runnable that takes the next gift from a GiftQueue per run and, when there is one, counts it on
 * the scheduler and posts it to the handler with the gift's giftId as the message code, so the
 * handler branches on the gift id rather than on a fixed code.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.share.gift.GiftInfo2;
import com.vv51.vvlive.ui.show.share.gift.GiftQueue;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BroadcastTask extends BaseTask {

	private Logger2 logger = Logger2.getLogger(BroadcastTask.class);
	private GiftQueue broadcasts;
	
	public BroadcastTask(GiftQueue source, Handler handler, Scheduler scheduler) {
		broadcasts = source;
		this.handler = handler;
		displayer = scheduler;
	}
	
	public void run() {
		GiftInfo2 gift = broadcasts.nextGift();
		if (null != gift) {
			displayer.addMessage();
			Message msg = handler.obtainMessage();
			msg.what = gift.giftId;
			msg.obj = gift;
			handler.sendMessage(msg);
			logger.info("broadcast run!");
		}
	}

}
