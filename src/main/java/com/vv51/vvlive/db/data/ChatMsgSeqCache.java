/*
 * Keeps, per conversation, the highest message id seen and a pending counter, in one shared
 * instance returned by getInstance. Entries are keyed by ChatMsgKeys.buildKey(toId, chatType).
 * They are loaded lazily from the newest stored message through DatabaseManager.queryMessages,
 * which supplies msgId as maxSeq and localMsgId as the pending count. Every operation does nothing
 * or returns 0 until setUserId sets a non-zero id, and setUserId also drops every cached entry.
 */
package com.vv51.vvlive.db.data;

import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.entity.MessageEntity;

import java.util.HashMap;
import java.util.List;

public class ChatMsgSeqCache {

	private static ChatMsgSeqCache sharedInstance = new ChatMsgSeqCache();
	
	private long userId = 0;
	private HashMap<String, SeqEntry> entries = new HashMap<String, SeqEntry>();

	private static String keyPrefix = "kChatMsgIdTag_";
	
	public static ChatMsgSeqCache getInstance() {
		return sharedInstance;
	}

	public void setUserId(long userId) {
		this.userId = userId;
		entries.clear();
	}
	
	public long getMaxSeq(int chatType, long toId) {
		if (!hasUserId()) {
			return 0;
		}
		
		String key = ChatMsgKeys.buildKey(toId, chatType);
		SeqEntry entry = entries.get(key);
		
		long maxSeq = 0;
		
		if (entry != null) {
			maxSeq = entry.maxSeq;
		} else {
			List<MessageEntity> msgs = DatabaseManager.getInstance().queryMessages(chatType, toId, 1);
			long pendingSeq = 0;
			
			if ((null != msgs) && (msgs.size() == 1)) {
				maxSeq = msgs.get(0).getMsgId();
				pendingSeq = msgs.get(0).getLocalMsgId();
			}
			
			// The entry is cached even when no stored message exists, as (0, 0), so the database
			// is queried once per key.
			entries.put(key, new SeqEntry(maxSeq, pendingSeq));
		}
		
		return maxSeq;
	}
	
	public void updateSeqFromPair(int chatType, long fromId, long toId, long seq) {
		// Picks the other party. With userId 7, a message from 9 to 7 is keyed by 9, and a message
		// from 7 to 9 is also keyed by 9; if both ids equal userId, fromId is kept.
		long inToId = fromId;
		if (inToId != userId) {
			inToId = fromId;
		} else if (toId != userId) {
			inToId = toId;
		}
		updateSeq(chatType, inToId, seq);
	}
	
	public void updateSeq(int channelId, long toId, long seq) {
		if (!hasUserId()) {
			return;
		}
		
		String key = ChatMsgKeys.buildKey(toId, channelId);
		SeqEntry entry = entries.get(key);
		if (entry != null) {
			// maxSeq only rises: a new maximum resets the pending counter to 0, and an older or
			// equal seq is ignored.
			if (entry.maxSeq < seq) {
				entry.maxSeq = seq;
				entry.pendingCount = 0;
			}
		} else {
			List<MessageEntity> msgs = DatabaseManager.getInstance().queryMessages(channelId, toId, 1);
			long maxSeq = seq;
			long pendingSeq = 0;
			
			if ((null != msgs) && (msgs.size() == 1)) {
				maxSeq = msgs.get(0).getMsgId();
				pendingSeq = msgs.get(0).getLocalMsgId();
			
				if (maxSeq < seq) {
					maxSeq = seq;
					pendingSeq = 0;
				}
			}
			
			entries.put(key, new SeqEntry(maxSeq, pendingSeq));
		}
	}
	
	public long incrementPending(int channelId, long toId) {
		long pendingSeq = 0;
		
		if (!hasUserId()) {
			return pendingSeq;
		}
		
		String key = ChatMsgKeys.buildKey(toId, channelId);
		SeqEntry entry = entries.get(key);
		// Returns 0 when no entry exists, so getMaxSeq or updateSeq must run first for the key.
		// After a reset to 0, the next call returns 1.
		if (entry != null) {
			entry.pendingCount++;
			pendingSeq = entry.pendingCount;
		}
		
		return pendingSeq;
	}
	
	private boolean hasUserId() {
		return !(userId == 0);
	}
	
	private class SeqEntry {
		public long maxSeq = 0;
		public long pendingCount = 0;
		
		public SeqEntry(long maxSeq, long pendingCount) {
			this.maxSeq = maxSeq;
			this.pendingCount = pendingCount;
		}
	}
}
