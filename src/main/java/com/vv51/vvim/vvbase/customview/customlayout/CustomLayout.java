/*
 * Lays out exactly two children, a TextView followed by any view, so that the second view trails
 * the text. onMeasure measures both children, finds where the text's last line ends with a
 * StaticLayout, and stores one of three placements in layoutMode. onLayout reads that mode, so it
 * relies on onMeasure having run first. Modes 1 and 2 put the tail at the end of the last line,
 * and mode 3 puts it on its own row below the text.
 */
package com.vv51.vvim.vvbase.customview.customlayout;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomLayout extends ViewGroup {
    /**
     * 1 means text and tail fit side by side in the width, 2 means the tail fits after the last
     * line, and 3 means the tail goes below; while it is still 0, onLayout places nothing.
     */
    private int layoutMode;
    private float lastLineRight;
    /**
     * lastLineTop and lastLineRight are pixel positions inside the StaticLayout built by
     * measureLastLine.
     */
    private int lastLineTop;

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int myWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (childCount != 2) {
            throw new RuntimeException("CustomLayout child count must is 2");
        }
        if (!(getChildAt(0) instanceof TextView)) {
            throw new RuntimeException("CustomLayout first child view not a TextView");
        }
        TextView textView = (TextView) getChildAt(0);
        // The children are measured first, so the last-line position comes from the TextView's
        // width of this measure pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        measureLastLine(textView.getText(), textView.getMeasuredWidth(), textView.getPaint());
        View tailspin = getChildAt(1);
        // Example: width 300, text 200 and tail 80 give 280, which is at most 300, so mode 1 is
        // chosen with a measured width of 280.
        if (textView.getMeasuredWidth() + tailspin.getMeasuredWidth() <= myWidth) {
            setMeasuredDimension(textView.getMeasuredWidth() + tailspin.getMeasuredWidth(),
                    Math.max(textView.getMeasuredHeight(), tailspin.getMeasuredHeight()));
            layoutMode = 1;
        } else if (getChildAt(0) instanceof TextView){

            // Example: text filling 300 with its last line ending at 250 plus a tail of 80 gives
            // 330, which is more than 300, so mode 3 is used; a line ending at 200 gives 280, so
            // mode 2 is used.
            if(lastLineRight + tailspin.getMeasuredWidth() > myWidth){
                setMeasuredDimension(textView.getMeasuredWidth(),
                        textView.getMeasuredHeight() + tailspin.getMeasuredHeight());
                layoutMode = 3;
            }else {
                // The height covers the text or the tail placed from the last line's top,
                // whichever reaches lower.
                setMeasuredDimension(textView.getMeasuredWidth(),
                        Math.max(textView.getMeasuredHeight(),
                                lastLineTop + tailspin.getMeasuredHeight()
                        ));
                layoutMode = 2;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutMode == 1 || layoutMode == 2) {
            TextView textView = (TextView) getChildAt(0);
            View tailspin = getChildAt(1);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            int left = (int) lastLineRight;
            int top = lastLineTop;
            // This is the space from the last line's top down to the text's content bottom; a
            // shorter tail is centred in it. Example: bottom 100, padding 0 and lastLineTop 60
            // give 40, so a 20 px tail gets top (40-20)/2+60 = 70.
            int maxHeight = textView.getBottom() - textView.getPaddingBottom() - lastLineTop;
            if (tailspin.getMeasuredHeight() < maxHeight) {
                top = (maxHeight - tailspin.getMeasuredHeight()) / 2 + lastLineTop;
            }
            int right = left + tailspin.getMeasuredWidth();
            int bottom = top + tailspin.getMeasuredHeight();
            tailspin.layout(left, top, right, bottom);
        } else if (layoutMode == 3) {
            View textView = getChildAt(0);
            View tailspin = getChildAt(1);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            // Mode 3 stacks the tail at the left edge, directly under the full text height.
            tailspin.layout(0, textView.getMeasuredHeight(), tailspin.getMeasuredWidth(), textView.getMeasuredHeight() + tailspin.getMeasuredHeight());

        }

    }
    private void measureLastLine(CharSequence text,int width, TextPaint lastLinePaint){

        // Lays the text out again at the given width with spacing multiplier 1 and no extra
        // spacing, so line metrics can be read from it.
        StaticLayout staticLayout = new StaticLayout(text, lastLinePaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int lineCount = staticLayout.getLineCount();

        // StaticLayout reports at least one line even for empty text, so lineCount - 1 is never
        // negative here.
        lastLineTop = staticLayout.getLineTop(lineCount - 1);
        lastLineRight = staticLayout.getLineRight(lineCount - 1);
    }

}
