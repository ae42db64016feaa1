/*
 * Draws text with an outline by keeping a second TextView whose paint uses the stroke style, and
 * drawing it under this view's own text. Text, typeface, text size, layout params, measure and
 * layout are mirrored onto that inner view so both line up. disableStroke skips the outline
 * without discarding its settings.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class StrokeTextView extends TextView {
    private TextView strokeView = null;
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        applyDefaultStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        applyDefaultStroke();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // This override can run while the superclass constructor is still executing, before
        // strokeView is assigned, which is why it checks for null.
        if(strokeView != null) {
            strokeView.setTypeface(tf);
        }
    }

    /**
     * The width 4 is in pixels, because it goes straight to the Paint. The context-only
     * constructor skips this method, leaving the inner view with its own defaults.
     */
    public void applyDefaultStroke() {
        setStrokeWidth(4);
        int color = getResources().getColor(R.color.gift_text_storke_color);
        setStrokeColor(color);
    }

    public void setStrokeWidth(int width) {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(width);
        tp.setStyle(Paint.Style.STROKE);
        // Gravity is copied only at this call; a later setGravity on this view is not mirrored.
        strokeView.setGravity(getGravity());
        strokeEnabled = true;
    }

    public void setStrokeColor(@ColorInt int color) {
        strokeView.setTextColor(color);
        strokeEnabled = true;
    }

    public void disableStroke() {
        strokeEnabled = false;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        strokeView.setTextSize(unit, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = strokeView.getText();
        // Text is synced during measure and again before drawing. It is copied when it differs
        // from this view's text.
        if ((text == null) || (!text.equals(getText()))) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so this view's fill text lands on top of it. The text is
        // synced again here because it can change after the last measure.
        if (strokeEnabled) {
            CharSequence strokeText = strokeView.getText();
            if ((strokeText == null) || (!strokeText.equals(getText()))) {
                strokeView.setText(getText());
            }
            strokeView.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
