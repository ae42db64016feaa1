/*
 * Runnable that moves one banner slide from a BannerCache to the UI per run. When a slide is
 * waiting, it counts it on the scheduler and posts it to bannerHandler as message what 1; when the
 * cache is empty it does nothing.
 */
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
	 * The handler is kept in bannerHandler, so the inherited handler field stays null.
	 */
	private Handler bannerHandler;
	
	public BannerTask(BannerCache source, Scheduler scheduler, Handler handler) {
		displayer = scheduler;
		this.source = source;
		this.bannerHandler = handler;
	}
	
	@Override
	public void run() {
		BannerSlide item = source.poll();
		if (item != null) {
			displayer.addMessage();
			Message msg = bannerHandler.obtainMessage();
			msg.obj = item;
			msg.what = 1;
			bannerHandler.sendMessage(msg);
			logger.info("banner info run !");
		}
	}

}
