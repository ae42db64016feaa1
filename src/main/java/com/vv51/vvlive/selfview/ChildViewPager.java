/*
 * Lets a ViewPager nested inside a parent ViewPager send the parent back to its first page. This
 * happens when the user flings horizontally past either end of the inner pager while the parent is
 * on its last page. A gesture detector sees every touch event first, and a fling it handles is
 * consumed. Any other event goes to normal paging. setParentPager must be called before any fling
 * that meets the paging conditions.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class ChildViewPager extends ViewPager {
    private Logger2 logger = Logger2.getLogger(getClass());

    private GestureDetectorCompat gestureDetector;

    /**
     * onFling reads this pager and its adapter once the position checks pass, so it must be set by
     * then.
     */
    private ViewPager parentPager;


    /**
     * A pixel distance converted from 30 dp. Horizontal travel must exceed it and vertical drift
     * must stay under it.
     */
    private int flingThreshold;


    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetectorCompat(getContext(), new ScrollGestureListener());

        initThreshold();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When the listener handles a fling, true is returned so the pager does not also page on
        // that event; otherwise normal paging runs.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }


    public void setParentPager(ViewPager parentPager) {
        this.parentPager = parentPager;
    }

    private void initThreshold() {
        flingThreshold = DisplayUtil.dpToPx(getContext(), 30);
    }


    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Leftward fling on this pager's last page while the parent is on its last page.
            // Example: with a 60 px threshold, a move from (400,100) to (300,110) gives 100 > 60
            // and drift 10 < 60, so the parent goes to page 0. Velocities are not used, only the
            // two positions.
            if (e1 != null && e2 != null && e1.getX() - e2.getX() > flingThreshold &&
                    Math.abs(e1.getY() - e2.getY()) < flingThreshold && getCurrentItem() == getAdapter().getCount() - 1 &&
                    parentPager.getCurrentItem() == parentPager.getAdapter().getCount() - 1) {
                parentPager.setCurrentItem(0);
                logger.debug("bbb onScroll, e1x: " + e1.getX() + " e2x: " + e2.getX());

                return true;
            }

            if (e1 != null && e2 != null) {
                logger.debug("cccc onScroll, e1x: " + e1.getX() + " e2x: " + e2.getX());
            }

            // Rightward fling on this pager's first page while the parent is on its last page;
            // this also sends the parent to page 0.
            if (e1 != null && e2 != null && e2.getX() - e1.getX() > flingThreshold &&
                    Math.abs(e1.getY() - e2.getY()) < flingThreshold && getCurrentItem() == 0 &&
                    parentPager.getCurrentItem() == parentPager.getAdapter().getCount() - 1) {
                parentPager.setCurrentItem(0);

                logger.debug("aaa onScroll, e1x: " + e1.getX() + " e2x: " + e2.getX());

                return true;
            }


            // Returning false lets ViewPager handle the event as usual.
            return false;
        }


    }
}
