/*
 * Draws an image loaded from a local file path inside styled text, and ClickableLinkMovementMethod
 * finds it under a touch and calls its onClick. The first getDrawable call runs checkText, which
 * loads the file, falls back to the bundled send-failed picture, and records the image's intrinsic
 * size. Later calls reuse that same drawable and size. draw fetches the drawable through
 * getCachedDrawable and shifts the canvas so the image sits on the line's bottom.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;

import java.lang.ref.WeakReference;

public class ClickableDrawableSpan  extends DynamicDrawableSpan {
	private Drawable drawable;
	private int width;
	private int height;
	private int verticalAlignment = -1;

	private Context context;
	private String text;
	//暂存绘图状态的简单封装
	private WeakReference<Drawable> drawableRef;
	
	private TextView textView;


	public ClickableDrawableSpan(Context context, TextView textView, String text,
			int verticalAlignment) {
		super(ALIGN_BOTTOM);
		this.context = context;
		this.textView = textView;
		this.text = text;
		this.verticalAlignment = verticalAlignment;
	}

	@Override
	public Drawable getDrawable() {
		checkText();
		// Bounds come from the size recorded once in checkText, so the span takes the image's own
		// pixel size; a 120x80 image gets bounds 0, 0, 120, 80.
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}

	public void onClick(View widget) {

	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getCachedDrawable();
		// save and restore keep this translation from affecting whatever the layout draws after
		// the span.
		canvas.save();

		// Puts the image's bottom on the line's bottom: with bottom 200 and a drawable 80 high,
		// the canvas moves down to y 120 before drawing.
		int transY = ((bottom - b.getBounds().bottom));
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}

		float xTranslate = x;
		canvas.translate(xTranslate, transY);
		b.draw(canvas);
		canvas.restore();
	}
	
	private Drawable getCachedDrawable() {
		// The drawable field keeps the referent alive, so the reference is empty only before the
		// first call.
		if (drawableRef == null || drawableRef.get() == null) {
			drawableRef = new WeakReference<Drawable>(getDrawable());
		}

		return drawableRef.get();
	}
	
	private void checkText(){
		if(this.text != null && text.equals("")){
		}
		// text is the local image as a file:// uri. Without a readable one the send-failed picture stands in.
		if(drawable == null){
			drawable = text == null ? null : Drawable.createFromPath(text.replace("file://", ""));
			if(drawable == null){
				drawable = context.getResources().getDrawable(R.drawable.image_send_failed);
			}
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
		}
	}
}
