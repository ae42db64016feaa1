/*
 * A ListView that measures to the full height of all its items rather than to the height its
 * parent offers.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView
{
    public ListViewForScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Measures all items so the list can be shown fully inside a ScrollView
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The shift keeps the size within the bits MeasureSpec leaves beside the mode, and AT_MOST
        // lets ListView measure every item.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
