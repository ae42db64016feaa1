/*
 * Places exactly two children, a TextView first and any view second, putting the second view right
 * after the end of the text's last line when it fits and otherwise below the text. onMeasure
 * measures both children and rebuilds the text's line breaks at the TextView's measured width to
 * find where the last line ends. It then picks one of three placements and stores it in mode.
 * onLayout reads mode to position the children, so it depends on a measure pass having run first.
 */
package com.vv51.vvlive.vvbase.customview.customlayout;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomLayout extends ViewGroup {
    private float lastLineRight;
    private int lastLineTop;
    /**
     * Placement chosen by onMeasure: 1 side by side, 2 after the last line, 3 below the text. It
     * stays 0 until the first measure, and onLayout then places nothing.
     */
    private int mode;

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (childCount != 2) {
            throw new RuntimeException("CustomLayout child count must is 2");
        } else if (getChildAt(0) instanceof TextView) {
            TextView textView = (TextView) getChildAt(0);
            // The children are measured first, so the TextView width it uses comes from this
            // measure pass.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            measureLastLine(textView.getText(), textView.getMeasuredWidth(), textView.getPaint());
            View childAt = getChildAt(1);
            if (textView.getMeasuredWidth() + childAt.getMeasuredWidth() <= size) {
                // Both children fit side by side
                setMeasuredDimension(textView.getMeasuredWidth() + childAt.getMeasuredWidth(), Math.max(textView.getMeasuredHeight(), childAt.getMeasuredHeight()));
                this.mode = 1;
            } else if (!(getChildAt(0) instanceof TextView)) {
            } else {
                // The pair is too wide here, so the test is whether the child fits after the last
                // line's right edge. For example, width 300, a last line ending at 250 and a
                // 60-wide child give 310 > 300, so mode 3.
                if (((float) childAt.getMeasuredWidth()) + this.lastLineRight > ((float) size)) {
                    // Second child goes below the text
                    setMeasuredDimension(textView.getMeasuredWidth(), textView.getMeasuredHeight() + childAt.getMeasuredHeight());
                    this.mode = 3;
                    return;
                }
                // Second child follows the text's last line
                setMeasuredDimension(textView.getMeasuredWidth(), Math.max(textView.getMeasuredHeight(), this.lastLineTop + childAt.getMeasuredHeight()));
                this.mode = 2;
            }
        } else {
            throw new RuntimeException("CustomLayout first child view not a TextView");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int currentMode = this.mode;
        if (currentMode == 1 || currentMode == 2) {
            TextView textView = (TextView) getChildAt(0);
            View childAt = getChildAt(1);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            int childLeft = (int) this.lastLineRight;
            int childTop = this.lastLineTop;
            // A child shorter than the space from the last line's top to the text's inner bottom
            // is centered in that space. For example, text bottom 100, bottom padding 10 and last
            // line top 60 leave 30, so a 20-high child gets top 65.
            int textBottom = (textView.getBottom() - textView.getPaddingBottom()) - this.lastLineTop;
            if (childAt.getMeasuredHeight() < textBottom) {
                childTop += (textBottom - childAt.getMeasuredHeight()) / 2;
            }
            childAt.layout(childLeft, childTop, childAt.getMeasuredWidth() + childLeft, childAt.getMeasuredHeight() + childTop);
        } else if (currentMode == 3) {
            View firstChild = getChildAt(0);
            View secondChild = getChildAt(1);
            firstChild.layout(0, 0, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            secondChild.layout(0, firstChild.getMeasuredHeight(), secondChild.getMeasuredWidth(), firstChild.getMeasuredHeight() + secondChild.getMeasuredHeight());
        }
    }

    /**
     * Breaks the text with the TextView's own paint and width, using line spacing multiplier 1,
     * extra 0 and no font padding. It records the last line's top and right edge for both
     * onMeasure and onLayout.
     */
    private void measureLastLine(CharSequence charSequence, int width, TextPaint textPaint) {
        StaticLayout staticLayout = new StaticLayout(charSequence, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        this.lastLineTop = staticLayout.getLineTop(lineCount - 1);
        this.lastLineRight = staticLayout.getLineRight(lineCount - 1);
    }
}
