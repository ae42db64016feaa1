/*
 * Info-logs each message prefixed with the current time from DisplayHelper.formatTimeHms.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.vvbase.log.Logger2;

public class LogUtils
{
	private static Logger2 logger = Logger2.getLogger(LogUtils.class);

	public static void log(String msg)
	{
		logger.info(DisplayHelper.formatTimeHms(System.currentTimeMillis()) + "---->> " + msg);
	}

}
