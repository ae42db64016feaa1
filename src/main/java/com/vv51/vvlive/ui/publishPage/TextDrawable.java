/*
 * A Drawable that paints one string in the theme color. It is centred horizontally from the
 * caller's measured textBounds width and vertically from the Paint's font metrics, and it ignores
 * the drawable's own bounds. Alpha and color filter changes go straight to the shared Paint, so
 * they also affect any other user of that Paint.
 */
package com.vv51.vvlive.ui.publishPage;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vv51.vvlive.R;

/**
 * Draws text centered in a viewWidth by viewHeight box in the theme color. paint, text, activity
 * and textBounds are given to the constructor and must not be null.
 */
public class TextDrawable extends Drawable
{
    private Paint paint;
    private String text;
    private Activity activity;
    private Rect textBounds;
    private int viewWidth;
    private int viewHeight;

    public TextDrawable(Activity activity, String text, Paint paint, Rect textBounds, int viewWidth, int viewHeight)
    {
        this.activity = activity;
        this.text = text;
        this.paint = paint;
        this.textBounds = textBounds;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        paint.setColor(activity.getResources().getColor(R.color.theme_main_color));
        // Centres the text box, then adds -top to get the baseline. For viewHeight 60, top -30 and
        // bottom 8: (60-8-30)/2 = 11, and 11+30 = 41. For x, viewWidth 200 and a text width of 80
        // give 60.
        int centerTextY = (viewHeight - paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().top;
        canvas.drawText(text, viewWidth / 2 - textBounds.width() / 2, centerTextY, paint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
    {
        paint.setAlpha(alpha);
    }


    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        // Always reports translucent, because the pixels outside the glyphs are left untouched.
        return PixelFormat.TRANSLUCENT;
    }
}
