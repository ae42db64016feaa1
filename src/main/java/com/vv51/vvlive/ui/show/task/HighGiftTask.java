/*
 * Runnable that takes the next gift from its GiftQueue per run; a gift is counted on the scheduler
 * and posted with its giftId as the message code, and an empty queue is only logged.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.share.gift.GiftInfo2;
import com.vv51.vvlive.ui.show.share.gift.GiftQueue;
import com.vv51.vvlive.vvbase.log.Logger2;

public class HighGiftTask extends BaseTask {

	private Logger2 logger = Logger2.getLogger(HighGiftTask.class);
	private GiftQueue highGifts;
	
	public HighGiftTask(GiftQueue source, Handler handler, Scheduler scheduler) {
		highGifts = source;
		this.handler = handler;
		displayer = scheduler;
	}
	
	public void run() {
		GiftInfo2 gift = highGifts.nextGift();
		if (null == gift) {
			logger.info("high gift info null!");
		} else {
			displayer.addMessage();
			Message msg = handler.obtainMessage();
			msg.what = gift.giftId;
			msg.obj = gift;
			handler.sendMessage(msg);
			logger.info("high gift run!");
		}
	}

}
