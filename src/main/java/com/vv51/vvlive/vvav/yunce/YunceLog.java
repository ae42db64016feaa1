/*
 * Level-filtered logger that writes to a FileLogger only when the static switch taken from
 * YunceConst is on; otherwise every method returns without doing anything. Each level method
 * writes the fixed tag and the message when the instance's threshold is at or below that method's
 * level.
 */
package com.vv51.vvlive.vvav.yunce;

public class YunceLog {

	/**
	 * Levels run 0 to 5 in order, and 100 sits above them all, so it lets no message through.
	 */
	public static final class LogLevel {
		public static final int LEVEL_VERBOSE = 0;
		public static final int LEVEL_DEBUG = LEVEL_VERBOSE + 1;
		public static final int LEVEL_INFO = LEVEL_DEBUG + 1;
		public static final int LEVEL_WARN = LEVEL_INFO + 1;
		public static final int LEVEL_ERROR = LEVEL_WARN + 1;
		public static final int LEVEL_FATAL = LEVEL_ERROR + 1;
		public static final int LEVEL_NO_LOG = 100;
	}

	/**
	 * Copied once at class load; the constructor, the level methods and flush all branch on it.
	 */
	private static boolean m_bEnableYunce = YunceConst.IS_YUNCE;

	private String m_tag = "VVLIVE";
	private FileLogger m_fileLog = null;
	/**
	 * Threshold 0 means every level passes the check.
	 */
	private int m_iLogLevel = LogLevel.LEVEL_VERBOSE;

	public YunceLog() {
		if (m_bEnableYunce) {
			if (m_fileLog == null) {
				// Created and initialized only when the switch is on; the write and flush calls
				// depend on it existing then.
				m_fileLog = new FileLogger();

				m_fileLog.init();
			}
		}
	}

	public void v(String msg) {
		if (m_bEnableYunce) {
			if (m_iLogLevel <= LogLevel.LEVEL_VERBOSE) {
				m_fileLog.write(LogLevel.LEVEL_VERBOSE, m_tag, msg);
			}
		}
	}

	public void d(String msg) {
		if (m_bEnableYunce) {
			if (m_iLogLevel <= LogLevel.LEVEL_DEBUG) {
				m_fileLog.write(LogLevel.LEVEL_DEBUG, m_tag, msg);
			}
		}
	}

	public void i(String msg) {
		if (m_bEnableYunce) {
			if (m_iLogLevel <= LogLevel.LEVEL_INFO) {
				m_fileLog.write(LogLevel.LEVEL_INFO, m_tag, msg);
			}
		}
	}

	public void w(String msg) {
		if (m_bEnableYunce) {
			if (m_iLogLevel <= LogLevel.LEVEL_WARN) {
				m_fileLog.write(LogLevel.LEVEL_WARN, m_tag, msg);
			}
		}
	}

	public void e(String msg) {
		if (m_bEnableYunce) {
			if (m_iLogLevel <= LogLevel.LEVEL_ERROR) {
				m_fileLog.write(LogLevel.LEVEL_ERROR, m_tag, msg);
			}
		}
	}

	public void flush() {
		if (m_bEnableYunce) {
			m_fileLog.flush();
		}
	}

}
