/*
 * Keeps the base type of 0 and a fixed private hint with no accessor.
 */
package com.vv51.vvlive.db.data.message;

public class UnsupportedMessage extends BaseMessage {
	private String hint = "当前版本暂不支持此消息类型，请下载新版本查看";
}
