/*
 * Joins a message id and a sub id as "msgId_subId" and splits at the first underscore, so "42_1"
 * parses back to 42 and 1.
 */
package com.vv51.vvlive.db.data;

public class ChatMsgKeys {
	public static String buildKey(long msgId, int subId) {
		return msgId + "_" + subId;
	}
	
	public static long parseMsgId(String key) {
		String msgId = key.substring(0, key.indexOf("_"));
		return Long.parseLong(msgId);
	}
	
	public static int parseSubId(String key) {
		String subId = key.substring(key.indexOf("_") + 1);
		return Integer.parseInt(subId);
	}
}
