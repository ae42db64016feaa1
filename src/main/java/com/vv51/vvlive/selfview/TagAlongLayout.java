/*
 * Lays out exactly two children, a TextView and a tag view, so that the tag follows the text. The
 * tag goes beside the whole text if both fit the width, otherwise right after the end of the
 * text's last line, otherwise on its own row below. onMeasure wraps the text with a StaticLayout
 * to find where the last line starts and ends, stores that in lastLineRight and lastLineTop, and
 * records the chosen layoutMode. onLayout reads all three, so it depends on a measure pass having
 * run first. Any other child count, or a first child that is not a TextView, throws a
 * RuntimeException.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 类名称：TagAlongLayout
 * 
 */
public class TagAlongLayout extends ViewGroup {

	/**
	 * End x and top y of the text's last line, in the TextView's own coordinates including its
	 * left and top padding.
	 */
	private float lastLineRight;
	private int lastLineTop;
	// 1: tag beside the text, 2: tag after the text's last line, 3: tag below the text
	private int layoutMode;

	public TagAlongLayout(Context context) {
		super(context);
	}

	public TagAlongLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagAlongLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are measured with this layout's own specs, so the text wraps at the full
		// available width.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (childCount == 2) {
			if (getChildAt(0) instanceof TextView) {
				TextView textview = (TextView) getChildAt(0);
				CharSequence charsequence = textview.getText();
				// The wrap width for the StaticLayout is the text's content width: measured width
				// minus the compound paddings, clamped at 0.
				int textWidth = Math.max(0, textview.getMeasuredWidth()
						- textview.getCompoundPaddingLeft() - textview.getCompoundPaddingRight());
				TextPaint textpaint = textview.getPaint();
				measureLastLine(charsequence, textWidth, textpaint);
				// StaticLayout positions are relative to the text area, so the padding is added to
				// get TextView coordinates.
				lastLineRight += textview.getCompoundPaddingLeft();
				lastLineTop += textview.getCompoundPaddingTop();
				View view = getChildAt(1);
				// Example with widthSize 300: text 250 wide plus a 60 px tag gives 310, too wide
				// for mode 1; if the last line ends at 130, then 130 + 60 = 190 fits, so mode 2 is
				// chosen.
				if (textview.getMeasuredWidth()
						+ view.getMeasuredWidth() <= widthSize) {
					setMeasuredDimension(
							textview.getMeasuredWidth() + view.getMeasuredWidth(),
							Math.max(textview.getMeasuredHeight(), view.getMeasuredHeight()));
					layoutMode = 1;
					return;
				}
				if (lastLineRight + view.getMeasuredWidth() > widthSize) {
					setMeasuredDimension(
							textview.getMeasuredWidth(),
							textview.getMeasuredHeight() + view.getMeasuredHeight());
					layoutMode = 3;
					return;
				} else {
					setMeasuredDimension(
							textview.getMeasuredWidth(),
							Math.max(textview.getMeasuredHeight(), view.getMeasuredHeight() + lastLineTop));
					layoutMode = 2;
					return;
				}
			} else {
				throw new RuntimeException("CustomLayout first child view not a TextView");
			}
			
		} else {
			throw new RuntimeException("CustomLayout child count must is 2");
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(this.layoutMode == 1 || this.layoutMode == 2)
		{
			TextView view = (TextView) this.getChildAt(0);
			View view2 = this.getChildAt(1);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			// Mode 1 also starts the tag where the last line ends, not at the TextView's right
			// edge.
			int left = (int) this.lastLineRight;
            int top = this.lastLineTop;
            // Room between the last line's top and the bottom of the text content; the tag is
            // centered in it when the tag is smaller. Example: bottom 100, bottom padding 10 and
            // lastLineTop 40 give 50, so a 30 px tag sits at top 40 + 10 = 50.
            int bottomLimit = view.getBottom() - view.getPaddingBottom() - this.lastLineTop;
            if(view2.getMeasuredHeight() < bottomLimit)
            {
            	top = this.lastLineTop + (bottomLimit - view2.getMeasuredHeight()) / 2;
            }
            view2.layout(left, top, left + view2.getMeasuredWidth(), top + view2.getMeasuredHeight());
		}else if(this.layoutMode == 3)
		{
			View view = this.getChildAt(0);
            View view2 = this.getChildAt(1);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // Mode 3 stacks the tag under the text at the left edge.
            view2.layout(0, view.getMeasuredHeight(), view2.getMeasuredWidth(), view.getMeasuredHeight() + view2.getMeasuredHeight());
		}
		
	}

	/**
	 * Wraps the text at width with plain spacing (multiplier 1, extra 0). A StaticLayout always
	 * has at least one line, so lineCount - 1 is never negative.
	 */
	private void measureLastLine(CharSequence text, int width, TextPaint paint)
    {
        StaticLayout staticlayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        
        int lineCount = staticlayout.getLineCount();
        this.lastLineTop = staticlayout.getLineTop(lineCount - 1);
        this.lastLineRight = staticlayout.getLineRight(lineCount - 1);
    }
}
