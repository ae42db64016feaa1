/*
 * Routes touches on a TextView's spanned text to the span under the finger. On ACTION_DOWN it
 * selects the span's text range, and on ACTION_UP it calls the span's onClick. Plain
 * ClickableSpans are checked before ClickableDrawableSpans, and only the first match at the
 * touched offset is used. Other actions, and touches over no span (after the selection is
 * cleared), go to LinkMovementMethod.
 */
package com.vv51.vvlive.selfview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
	
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN){
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			// Moves the touch point from view coordinates into layout coordinates by removing
			// padding and adding scroll, so getLineForVertical and getOffsetForHorizontal work in
			// the text's own space.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			
			x += widget.getScrollX();
			y += widget.getScrollY();
			
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			
			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
			ClickableDrawableSpan[] dlink = buffer.getSpans(off, off, ClickableDrawableSpan.class);
			if(link.length != 0){
				if(action == MotionEvent.ACTION_UP){
					link[0].onClick(widget);
				}else if(action == MotionEvent.ACTION_DOWN){
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
				}
				// Returning true consumes the event, so the superclass never handles a touch that
				// landed on a span.
				return true;
			}else if (dlink.length != 0){
				if(action == MotionEvent.ACTION_UP){
					dlink[0].onClick(widget);
				}else if(action == MotionEvent.ACTION_DOWN){
					Selection.setSelection(buffer, buffer.getSpanStart(dlink[0]), buffer.getSpanEnd(dlink[0]));
				}
				return true;
			}else{
				Selection.removeSelection(buffer);
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}

}
