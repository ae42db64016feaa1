/*
 * Watches horizontal swipes over two nested pagers and wraps the outer pager around its ends. A
 * leftward swipe while both the inner and outer pagers sit on their last pages sends the outer
 * pager to page 0. A rightward swipe while the outer pager is on page 0 sends it to its last page.
 * Each jump is posted 100 ms later, and the gesture is intercepted so the children stop receiving
 * it. Until setPagers supplies both pagers and nonzero page counts, the layout behaves like a
 * plain LinearLayout.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class NestingViewPagerLinearLayout extends LinearLayout {
  private final Logger2 logger = Logger2.getLogger(this.getClass());
  private ViewPager parentPager;
  private int      parentPageCount;
  private ViewPager childPager;
  private int      childPageCount;
  private float    downX, downY;
  /**
   * Pixel threshold for both the horizontal travel a swipe needs and the vertical drift it may
   * have; every constructor sets it to 2 dp.
   */
  private int minDistance;
  private final int pageDelay = 100; // 延迟切页100ms

  private int activePointerId = -1;

  /**
   * Bound to the looper of the thread that constructs the view; it carries the delayed page
   * changes.
   */
  private Handler handler = new Handler();

  public NestingViewPagerLinearLayout(Context context) {
    super(context);
    initMinDistance();
  }

  public NestingViewPagerLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initMinDistance();
  }

  public NestingViewPagerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initMinDistance();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean isDispatch = false;
    try {
      if (parentPager == null || childPager == null || parentPageCount == 0 || childPageCount == 0) {
        return super.onInterceptTouchEvent(ev);
      }

      int action = ev.getAction() & MotionEvent.ACTION_MASK;
      // Clears the start point and pointer, so an ACTION_MOVE with no fresh ACTION_DOWN only logs
      // a warning.
      if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
        isDispatch = false;
        resetTouch();
        return false;
      }

      switch (action)
      {
        case MotionEvent.ACTION_DOWN:
          downX = ev.getX();
          downY = ev.getY();
          activePointerId = ev.getPointerId(0);
          break;
        case MotionEvent.ACTION_MOVE:
          if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            logger.warn("activePointerId == INVALID_POINTER");
            break;
          }
          int activePointerIndex = ev.findPointerIndex(activePointerId);
          float x = ev.getX(activePointerIndex);
          float y = ev.getY(activePointerIndex);
          float diffY = Math.abs(y - downY);

          logger.debug("x: " + x + " y: " + y + " diffY: " + diffY + " diffX: " + (downX - x) + " MIN_DISTANCE: " + minDistance);

          // Example with minDistance at 6 px: from downX 300, a move to x 290 with 3 px of
          // vertical drift gives 10 > 6 and 3 < 6. That triggers the wrap if both pagers are on
          // their last page.
          if ((downX - x) > minDistance && diffY < minDistance && childPager.getCurrentItem() == (childPageCount - 1) && parentPager.getCurrentItem() == (parentPageCount - 1)) {
            // 子页和父页都在最后一页时向左滑动，父页回到第一页
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                parentPager.setCurrentItem(0);
              }
            }, pageDelay);

            logger.debug("mParentViewPager.setCurrentItem(0);");

            isDispatch = true;
            return isDispatch;
          }

          // This case checks only the outer pager's position, not the inner one's.
          if ((x - downX) > minDistance && diffY < minDistance && parentPager.getCurrentItem() == 0) {
            // 父页在第一页时向右滑动，跳到父页最后一页
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                parentPager.setCurrentItem(parentPageCount - 1);
              }
            }, pageDelay);

            logger.debug("mParentViewPager.setCurrentItem(1);");

            isDispatch = true;
            return isDispatch;
          }
          break;
      }
      return super.onInterceptTouchEvent(ev);
    } catch(IllegalArgumentException e) {
    }
    // Reached only when a pointer lookup throws; isDispatch becomes true only just before a
    // return, so this yields false.
    return isDispatch;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    logger.debug("onTouchEvent");
    return true;
  }

  /**
   * The counts decide which page counts as the last one, so they must match the pagers' adapters.
   */
  public void setPagers(ViewPager parentViewPager, int adapterCount, ViewPager childViewPager, int childAdapterCount) {
    parentPager = parentViewPager;
    parentPageCount = adapterCount;
    childPager = childViewPager;
    childPageCount = childAdapterCount;
  }

  private void initMinDistance() {
    minDistance = DisplayUtil.dpToPx(getContext(), 2f);
  }

  private void resetTouch() {
    downX = 0;
    downY = 0;
    activePointerId = MotionEvent.INVALID_POINTER_ID;
  }
}
