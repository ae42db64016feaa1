/*
 * Draws one dot for each page of the attached ViewPager's adapter and highlights the selected one.
 * setViewPager registers the view as the pager's page-change listener and copies its current item.
 * Later, onPageSelected updates currentPage and redraws, while onMeasure and onDraw read the page
 * count from the adapter each time. The size and colour setters only store the value and
 * invalidate, so a new measured size waits for a layout pass such as notifyDataSetChanged
 * requests.
 */
package com.vv51.vvlive.vvbase.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, centred; the current page's circle is drawn
 * in the fill colour, the others in the page colour. It follows the pager's page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float mSpacing;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults of 3 dp radius and 6 dp gap are turned into pixels by the density; at density 2
        // that is a 6 px radius and a 12 px gap.
        radius = 3 * density;
        mSpacing = 6 * density;
        // ARGB: unselected dots are white at alpha 0x66 (about 40% opaque), the selected dot
        // opaque white.
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * The gap between two circles.
     */
    public void setmSpacing(float spacing) {
        this.mSpacing = spacing;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so it stops calling this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Takes the current item at once, because onPageSelected only reports later changes.
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    /**
     * Call after the pager's adapter changed its page count.
     */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Padding plus count diameters plus count-1 gaps; e.g. 3 pages, radius 6, gap 12 give 36 +
        // 24 = 60 px. Math.max keeps an empty pager at zero gaps rather than minus one.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * mSpacing);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        // resolveSize lets an exact or at-most spec from the parent replace the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // No adapter or no pages: nothing is drawn, and the row width below can't go negative.
        if (count == 0) return;
        float rowWidth = count * 2 * radius + (count - 1) * mSpacing;
        // x is the first dot's centre: the row is centred in the padded width, then moved right
        // one radius; e.g. width 100, no padding, row 60, radius 6 give 20 + 6 = 26.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            // Each step is one diameter plus one gap, matching the row width used above.
            x += 2 * radius + mSpacing;
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
