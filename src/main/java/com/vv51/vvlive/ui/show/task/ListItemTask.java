/*
 * Runnable that dequeues one RedPacketBonus per run from the fragment's queue; if one is there it
 * is counted on the scheduler and posted to the handler as message what 0, otherwise nothing
 * happens.
 */
package com.vv51.vvlive.ui.show.task;

import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.interaction.ShowInteractionTopFragment;

public class ListItemTask extends BaseTask {

	private ShowInteractionTopFragment.RedPacketBonusQueue source;
	
	public ListItemTask(ShowInteractionTopFragment.RedPacketBonusQueue source, Handler handler, Scheduler scheduler) {
		this.source = source;
		this.handler = handler;
		displayer = scheduler;
	}
	
	public void run() {
		ShowInteractionTopFragment.RedPacketBonus bonus = source.dequeue();
        if (bonus != null) {
            displayer.addMessage();
            Message message = handler.obtainMessage();
            message.obj = bonus;
            message.what = 0;
            handler.sendMessage(message);
        }
	}

}
