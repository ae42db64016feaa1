/*
 * A ViewPager that never takes touches away from its children and whose own paging can be switched
 * off.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalViewPager extends ViewPager
{
    private boolean canScroll = true;

    public HorizontalViewPager(Context context)
    {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0)
    {
        // Returning false leaves every gesture with the children; the pager pages only on touches
        // that no child consumes.
        return false;
    }

    public void setIsCanScroll(boolean canScroll)
    {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0)
    {
        if (canScroll)
        {
            return super.onTouchEvent(arg0);
        }
        else
        {
            // The event is consumed without paging.
            return true;
        }
    }
}
