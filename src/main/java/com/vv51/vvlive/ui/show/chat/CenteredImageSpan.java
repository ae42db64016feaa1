/*
 * Draws a chat image centered vertically on the font's middle instead of using ImageSpan's default
 * alignment. getSize reports line metrics centered on the font's midpoint, and draw moves the
 * drawable to that same center.
 */
package com.vv51.vvlive.ui.show.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情中心y轴对齐
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is asked for. Otherwise the span overwrites the line
        // metrics so the line is tall enough for the drawable. Example: ascent -30, descent 10 and
        // a 60-pixel-high drawable give centerY -10, ascent/top -40 and descent/bottom 20.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            // Font的高度
            int fontHeight = pfm.descent - pfm.ascent;
            //bitmap的高度
            int drHeight = rect.bottom - rect.top;
            //top 负值
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight/2;
            fm.top = fm.ascent;
            fm.bottom = centerY+drHeight/2;
            fm.descent = fm.bottom;
        }

        // The width is the right bound, which matches the drawable's width only when its bounds
        // start at left 0, as GiftIconMessage sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // save and restore keep the translation from carrying over to later spans drawn on the
        // same canvas.
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.descent - fm.ascent;
        // y is the baseline; baseline plus descent is the font's bottom, and subtracting half the
        // font height gives the font's center on the canvas.
        int centerY = y + fm.descent - fontHeight / 2;
        //bitmap的高度
        int drHeight = b.getBounds().bottom - b.getBounds().top;
        int transY = centerY - drHeight/2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
