/*
 * Makes a RelativeLayout square, with each side equal to the width its parent allows.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 类名称: SquareLayout
 * 描述: 创建一个正方形的布局
 * 
 */
public class SquareLayout extends RelativeLayout {
	public SquareLayout(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
	}

	public SquareLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize with 0 gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED;
        // only the width is used after this.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Both dimensions get the width as an exact size, so an offer of 300 px width lays the
        // children out in 300 x 300.
        int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
