/*
 * Runnable that sends one seat id per run. It takes the id from the primary queue first and from
 * the secondary only when the primary is empty; -1 from a poll means no seat.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.TimedScheduler;
import com.vv51.vvlive.ui.show.interaction.SeatPanel;

public class SeatTask extends BaseTask {

	private SeatPanel.SeatInfo seatSource;
		
	public SeatTask(SeatPanel.SeatInfo source, Handler handler, Scheduler scheduler) {
		seatSource = source;
		this.handler = handler;
		displayer = scheduler;
	}
	
	public void run() {
		Message msg;
		int seatId = seatSource.pollPrimary();
		if (seatId == -1) {
			seatId = seatSource.pollSecondary();
		}
        if (seatId != -1) {
            // The cast on the next line requires a TimedScheduler; the id goes out as message code
            // 10001 with the boxed int as obj.
            displayer.addMessage();
            ((TimedScheduler) displayer).markDispatchTime();
            msg = handler.obtainMessage();
            msg.what = 10001;
            msg.obj = seatId;
            handler.sendMessage(msg);
        }
	}

}
