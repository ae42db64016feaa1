/*
 * Runnable that polls one RoomItem per run from the panel's source and, when one is present,
 * counts it on the scheduler and posts it to the handler.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.interaction.RoomPanel;

public class RoomTask extends BaseTask {

	private RoomPanel.RoomSource source;
	
	public RoomTask(RoomPanel.RoomSource source, Handler handler, Scheduler scheduler) {
		this.source = source;
		this.handler = handler;
		displayer = scheduler;
	}
	
	@Override
	public void run() {
		RoomPanel.RoomItem item = source.poll();
        if (item != null) {
            displayer.addMessage();
            // No what code is set here; the item travels only as obj.
            Message message = handler.obtainMessage();
            message.obj = item;
            handler.sendMessage(message);
        }
	}

}
