package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.banner.BannerCache;
import com.vv51.vvlive.ui.show.banner.BannerSlide;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BannerTask extends BaseTask {
	
	private final Logger2 logger = Logger2.getLogger(getClass());
	private BannerCache source;
	/**
	 * The handler is kept in handler2, so the inherited handler field stays null.
	 */
	private Handler handler2;
	
	public BannerTask(BannerCache source, Scheduler scheduler, Handler handler) {
		displayer = scheduler;
		this.source = source;
		this.handler2 = handler;
	}
	
	@Override
	public void run() {
		// The scheduler count grows only when a slide was actually sent.
		BannerSlide item = source.poll();
		if (item != null) {
			displayer.addMessage();
			Message msg = handler2.obtainMessage();
			msg.obj = item;
			msg.what = 1;
			handler2.sendMessage(msg);
			logger.info("banner info run !");
		}
	}

}
