/*
 * A ViewPager whose touch events go first to a fling detector. A rightward fling on the first page
 * jumps straight to the last page; any other gesture falls through to normal paging.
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

public class ParentViewPager extends ViewPager {

  private Logger2 logger  = Logger2.getLogger(this.getClass());

  /**
   * Vertical tolerance for that fling, 5 dp converted to pixels.
   */
  private int edgeSlop;

  private GestureDetectorCompat gestureDetector;

  public ParentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetectorCompat(getContext(), new FlingListener());
    initEdgeSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // When the detector reports the wrap fling, the ViewPager's own handling of that event is
    // skipped.
    return gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
  }

  private void initEdgeSlop() {
    edgeSlop = DisplayUtil.dpToPx(getContext(), 5);
  }

  class FlingListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (e1 != null && e2 != null) {
        logger.debug("bbb onFling, e1x: " + e1.getX() + " e2x: " + e2.getX());
      }

      // Needs more than 5 px of rightward travel (this literal is in pixels, unlike edgeSlop) and
      // an attached adapter, since getAdapter() is called without a check.
      if (e1 != null && e2 != null && e2.getX() - e1.getX() > 5 && Math.abs(e1.getY() - e2.getY()) < edgeSlop && getCurrentItem() == 0) {
        setCurrentItem(getAdapter().getCount() - 1);
        logger.debug("parent onScroll");
        return  true;
      } else {
        return false;
      }
    }
  }
}
