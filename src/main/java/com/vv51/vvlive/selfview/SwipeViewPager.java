/*
 * ViewPager whose page swiping can be switched off: while swipeEnabled is false, both touch
 * interception and touch handling return false without reaching ViewPager, so drags never turn
 * pages.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * 可通过setSwipe()关闭滑动的ViewPager
 *
 */
public class SwipeViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes like a plain ViewPager until setSwipe(false) is called.
     */
    boolean swipeEnabled = true;

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeViewPager(Context context) {
        super(context);
    }

    public boolean getSwipe() {
        return swipeEnabled;
    }

    public void setSwipe(boolean isswip) {
        this.swipeEnabled = isswip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return  false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return  false;
    }
}
