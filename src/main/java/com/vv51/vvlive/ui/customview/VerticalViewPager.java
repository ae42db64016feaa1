package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that pages vertically: the pages are stacked top to bottom and a vertical swipe
 * turns them. Swiping can be switched off, and the page-turn animation lasts the given scroll
 * duration.
 */
public class VerticalViewPager extends ViewPager {

    private boolean canScroll = true;
    private DurationScroller scroller;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Page turns started after this call take durationMillis; 0 turns the page at once.
     */
    public void setScrollDuration(int durationMillis) {
        if (scroller == null) {
            scroller = new DurationScroller(getContext());
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (Exception e) {
                return;
            }
        }
        scroller.duration = durationMillis;
    }

    /**
     * Swaps the x and y of a touch, scaled to the view, so the horizontal pager logic sees a
     * vertical swipe as a horizontal one.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restores the event for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Cancels the horizontal slide and moves the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    private static class DurationScroller extends Scroller {
        int duration = 250;

        DurationScroller(Context context) {
            super(context, (Interpolator) null);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
