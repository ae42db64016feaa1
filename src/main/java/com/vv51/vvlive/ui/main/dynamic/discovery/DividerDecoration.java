/*
 * Draws solid-color divider strips between the children of a RecyclerView and reserves space for
 * them. Orientation 0 treats the list as horizontal, drawing a vertical strip right of each child
 * across the padded height. Any other value treats it as vertical, drawing a horizontal strip
 * below each child across the padded width.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerSize;
    private int endSize;
    private int orientation = 0;

    /**
     * Sizes are read as whole pixels from dimension resources. This constructor leaves endSize at
     * 0, so the non-zero orientation reserves nothing below an item.
     */
    public DividerDecoration(Resources resources, @ColorRes int color, @DimenRes int height, int orientation) {
        divider = new ColorDrawable(resources.getColor(color));
        dividerSize = resources.getDimensionPixelSize(height);
        this.orientation = orientation;
    }

    public DividerDecoration(Resources resources, @ColorRes int color, @DimenRes int height, int orientation, @DimenRes int endSize) {
        divider = new ColorDrawable(resources.getColor(color));
        dividerSize = resources.getDimensionPixelSize(height);
        this.endSize = resources.getDimensionPixelSize(endSize);
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Here left and right hold the padded top and bottom edges, and top and bottom hold
            // the strip's horizontal span, which is why setBounds takes them in the order top,
            // left, bottom, right.
            int left = parent.getPaddingTop();
            int right = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            // The last attached child gets no strip drawn, although getItemOffsets still reserves
            // space after it.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child whose right edge is at 100, with a right margin of 4 and a
                // dividerSize of 2, gets a strip from x 104 to 106.
                int top = child.getRight() + params.rightMargin;
                int bottom = top + dividerSize;
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same arithmetic turned vertical: a bottom edge at 200 with margin 0 and
                // dividerSize 2 gives a strip from y 200 to 202 across the padded width.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Orientation 0 reserves dividerSize on the right of each item, where onDraw puts its strip.
        // Otherwise it reserves dividerSize on the right and endSize below.
        if (orientation == 0) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, dividerSize, endSize);
        }
    }

}
