/*
 * ListView that is measured tall enough to show all of its rows at once instead of limiting itself
 * to the height its parent offers.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VVListView extends ListView {
	int downPosition = -1;
	boolean interceptEnabled = false;
	
	public VVListView(Context context) {
		super(context);
	}

	public VVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VVListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使列表完整展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode; AT_MOST lets ListView settle on the total height of its rows rather
		// than filling that size.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	
}
