/*
 * A RelativeLayout that clips all of its drawing, children included, to a rounded rectangle over
 * its own bounds; a radius of at least half the height turns the short ends into semicircles. The
 * radius comes from the first styleable attribute or can be set with setRoundLayoutRadius, and
 * onLayout rebuilds the path from the measured size. draw applies the clip only while the radius
 * is positive.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * 半圆型view
 */
public class SemicircleRelativeLayout extends RelativeLayout
{
    private final Logger2 logger = Logger2.getLogger(getClass());
    /**
     * Fallback radius in pixels when the attribute is absent.
     */
    private float cornerRadius = 250;
    private Path clipPath;
    private RectF bounds;

    public SemicircleRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SemicircleRelativeLayout);
        // Index 0 of the styleable array, rounded to whole pixels.
        cornerRadius = typedArray.getDimensionPixelSize(0, (int) cornerRadius);
        typedArray.recycle();

        // Creates the path and rect before any layout, so onLayout and setRoundLayoutRadius always
        // have them.
        initPath();
        // 使用硬件加速层
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    public SemicircleRelativeLayout(Context context)
    {
        this(context, null);
    }

    private void initPath()
    {
        // 允许 view 调用draw 回调。
        setWillNotDraw(false);

        clipPath = new Path();
        bounds = new RectF();
    }

    private void updatePath()
    {
        // 计算圆角矩形路径
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * 手动设置圆角半径
     */
    public void setRoundLayoutRadius(float radius)
    {
        // Before the first layout the bounds are still empty; onLayout rebuilds the path with this
        // radius.
        this.cornerRadius = radius;
        updatePath();
        postInvalidate();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Local coordinates from 0,0, because the canvas given to draw is already in this view's
        // space.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // A radius of zero or less draws without clipping.
        if(cornerRadius > 0)
        {
            // 裁剪画布
            canvas.clipPath(clipPath);
            logger.debug("roundLayoutRadius: " + cornerRadius);
        }
        super.draw(canvas);
    }
}
