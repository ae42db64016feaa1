/*
 * Watches global layout passes of an activity's content view to infer soft keyboard and navigation
 * bar changes, and reports them to one KeyboardStateListener. Each pass estimates the keyboard
 * height from the screen height minus the visible window frame and the status bar, and reports
 * state -4 when that exceeds 400 px. It then compares the visible height with the value stored at
 * the last change. A jump larger than a quarter of the root view's height reports -2 or -3, and a
 * smaller one reports a navigation bar change. The constructor registers itself, so unregister
 * detaches it.
 */
package com.vv51.vvlive.selfview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private Logger2 logger;
    private Activity activity;

    private int previousUsableHeight;

    private KeyboardStateListener listener;

    public SoftKeyboardListener(Activity activity) {
        logger = Logger2.getLogger(SoftKeyboardListener.class);
        this.activity = activity;
        ViewGroup root = (ViewGroup) this.activity.findViewById(android.R.id.content);
        // With no content root, nothing is registered and contentView stays null.
        if (root != null) {
            contentView = root.getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private View contentView;

    public void setKeyboardListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
    	logger.info("getScreenHeight:----->"+ DisplayUtil.getScreenHeight(activity) + "");
    	logger.info("getStatusHeight:------>" + DisplayUtil.getStatusBarHeight(activity) + "");
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        int screenHeight = DisplayUtil.getScreenHeight(activity);
        // Height hidden from the window: a 1920 px screen with a 1000 px visible frame gives 920,
        // and after subtracting a 60 px status bar it is 860. That is above 400, so state -4
        // reports 860.
        int heightDifference = screenHeight - (r.bottom - r.top);

        int statusBarHeight = DisplayUtil.getStatusBarHeight(activity);
        logger.info("screenGeight: ------>>" + screenHeight);
        logger.info("statusBarHeight: ---->> " + statusBarHeight);

        int navigationHeight = DisplayUtil.getNavigationBarHeight(activity);
        logger.info("navigationBarHeight: ----->> " + navigationHeight);

        heightDifference -= statusBarHeight;
        if (heightDifference > 400) {
            if (listener != null){
                // -4: report the keyboard height
                listener.onKeyboardStateChanged(-4, heightDifference);
            }
        }
        logger.info("keyboard height = " + heightDifference);
        // Despite its name, this holds the current visible height, compared with the height stored
        // at the last reported change.
        int heightDiff = getUsableHeight();
        logger.info("onGlobalLayout: ---->> usableHeight: " + heightDiff);
        logger.info("onGlobalLayout: ---->> usableHeightPrevious: " + previousUsableHeight);
        if (heightDiff != previousUsableHeight) {
            // The threshold is a quarter of the root height, e.g. 480 px on a 1920 px root. A rise
            // of 800 counts as the keyboard closing, a fall of 800 as it opening, and a change of
            // 130 as the navigation bar, shown when the height fell.
            int difference = contentView.getRootView().getHeight() / 4;
            int difference2 = heightDiff - previousUsableHeight;
            if (difference2 > difference) {
                if (listener != null){
                    // -2: usable height grew, keyboard hidden
                    listener.onKeyboardStateChanged(-2, heightDifference);
                }
            }
            else if (difference2 < -difference) {
                if (listener != null){
                    // -3: usable height shrank, keyboard shown
                    listener.onKeyboardStateChanged(-3, heightDifference);
                }
            }else{
            	logger.info("onNavigationBarStateChange: -----> " + (difference2<0));
            	if(listener != null){
            		listener.onNavigationBarChanged(difference2<0, navigationHeight);
            	}
            }
            contentView.requestLayout();
            // Stored only when the height changed. On the first pass the stored value is 0, so any
            // visible height above a quarter of the root reports -2.
            previousUsableHeight = heightDiff;
        }

    }

    private int getUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public void unregister() {
        // removeOnGlobalLayoutListener exists only from API 16; below that the listener stays
        // attached and only the activity reference is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        activity = null;
    }

    /**
     * state is -2, -3 or -4 as sent from onGlobalLayout. height is always the status-bar-adjusted
     * hidden height, even for -2.
     */
    public interface KeyboardStateListener {
        public void onKeyboardStateChanged(int state, int height);
       public void onNavigationBarChanged(boolean show, int heightChange);
    }

}
