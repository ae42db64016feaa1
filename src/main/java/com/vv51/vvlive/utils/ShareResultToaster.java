/*
 * Shows a toast for the outcome stored in shareResult, then resets it to -1 so each outcome is
 * shown at most once.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;

public class ShareResultToaster {
	public static int shareResult = -1;
	
	public static void showShareResultToast(FragmentActivityRoot root) {
		// 1 shows the error text and 2 the cancel text; -1 or any other value shows nothing.
		switch (shareResult) {
		case 1:
			ToastHelper.getInstance().showToastRes(R.string.share_error);
			break;
		case 2:
			ToastHelper.getInstance().showToastRes(R.string.share_cancel);
			break;
		}
		shareResult = -1;
	}
}
