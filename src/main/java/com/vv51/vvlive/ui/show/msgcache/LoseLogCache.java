/*
 * Decides whether a message of a slot type may be dispatched, dropping a limited run of messages
 * per type while the show thread manager reports a backlog. A message passes only if its scheduler
 * allows dispatch and checkLoseLimit does not claim it, and a pass resets that slot's counter. In
 * debug builds each counted drop is logged and appended, with every slot's message count, to a
 * file on external storage. Unregistered or out-of-range types always pass.
 */
package com.vv51.vvlive.ui.show.msgcache;

import android.os.Environment;

import com.vv51.vvlive.AppFlags;

import java.io.File;
import java.io.FileWriter;

public class LoseLogCache extends SlotCache {

	@Override
	public boolean canPass(int slotType) {
		if (slotType >= 0 && slotType < slots.length && slots[slotType] != null) {
			// && short-circuits, so a slot whose scheduler refuses dispatch is rejected without
			// touching the drop counter.
			boolean canDispatch = slots[slotType].canDispatch() && checkLoseLimit(slotType);
			if (canDispatch && slots[slotType] != null) { // 允许消息投递时,重置计数器
				slots[slotType].resetDispatchCount();
			} else if (AppFlags.DEBUG && slots[slotType] != null && slots[slotType].getDispatchCount() > 0) {
				logger.info("type: -->>" + slotType + "-- current lose count: -->> " + slots[slotType].getDispatchCount());
				writeLoseLog(slotType);
			}
			return canDispatch;
		}
		return true;
	}

	/** 记录丢失的日志和队列里数据的情况 */
	public synchronized void writeLoseLog(int slotType) {
		FileWriter fileWriter = null;
		try {
			String cachedFile = Environment.getExternalStorageDirectory() + "/vvlive/showmsg.jdmp";
			File mission = new File(cachedFile);
			if (!mission.exists()) {
				mission.createNewFile();
			}
			fileWriter = new FileWriter(mission, true);
			StringBuilder builder = new StringBuilder();
			builder.append("--current message info begin-- \n");
			builder.append("type:-->>" + slotType + "--currentLoseCount: " + slots[slotType].getDispatchCount() + "\n");
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					continue;
				}
				builder.append("type:-->>" + i + "--currentMsgCount: " + slots[i].getMessageCount() + "\n");
			}
			builder.append("--current message info end-- \n");
			fileWriter.write(builder.toString());
			fileWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * With a limit of 3 under backlog, three calls are refused as the counter climbs from 0 to 3;
	 * the fourth passes and canPass resets the counter to 0. Without backlog every call passes.
	 */
	private boolean checkLoseLimit(final int slotType) {
		boolean loseApproved = true;
		if (isReady()) {
			int currentLoseLimit = toSlotType(slotType);
			// the message is dropped while the lose count is below the limit
			if (slots[slotType].getDispatchCount() < currentLoseLimit) {
				loseApproved = false;
				slots[slotType].recordDispatch();
			}
		}
		return loseApproved;
	}

}
