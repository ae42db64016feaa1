/*
 * Shows a toast for a failed request, chosen by its error code, and writes the request tag with
 * the caller's stack trace to the debug log.
 */
package com.vv51.vvlive.master.proto;

import android.util.Log;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.log.Logger2;

public class NetErrorHandler {
	private static Logger2 logger = Logger2.getLogger(NetErrorHandler.class);
	public static void showRequestError(int errorCode, int httpStatus, String tag) {
		// The new Throwable is never thrown; it only records where the error was reported, so the
		// log shows the call path beside the tag.
		logger.debug("url: " + tag + "\n" + Log.getStackTraceString(new Throwable()));
		
		// Code 0 and code 4 each get their own message, and every other code falls back to the
		// generic request failure text.
		switch (errorCode) {
			case 0:
				ToastHelper.getInstance().showToastRes(R.string.no_net_data);
				break;
			case 4:
				ToastHelper.getInstance().showToastRes(R.string.no_net_work);
				break;
	        default:
	        	ToastHelper.getInstance().showToastRes(R.string.request_fail);
	        	break;
		}
	}
	
	public static void showRequestErrorDefault(int errorCode, int httpStatus) {
		showRequestError(errorCode, httpStatus, "");
	}
}
