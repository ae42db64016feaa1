/*
 * Draws an emojicon drawable resource inline in text as a square of a given pixel size, and can
 * remember the emoji text it stands for. The drawable is loaded on first use and then cached.
 * getSize reports its width and rewrites the line's font metrics, and draw centres it vertically
 * on the text.
 */
package com.vv51.vvlive.vvbase.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resId;
    private final int size;
    private int width;
    private int height;
    private final int textSize;
    private Drawable drawable;
    private String emojiText;

    public EmojiconSpan(Context context, int resId, int size, int textSize) {
        // 0 is ALIGN_BOTTOM, but the overridden draw below computes its own vertical position.
        super(0);
        this.context = context;
        this.resId = resId;
        this.size = size;
        // Width and height both start at size, so the drawable is laid out as a square.
        this.width = size;
        this.height = size;
        this.textSize = textSize;
        Log.i("EmojiconSpan", "EmojiconSpan: 1size = " + size + "textsize = " + textSize);
    }

    public EmojiconSpan(Context context, int resId, int size, int textSize, String emojiText) {
        super(0);
        this.context = context;
        this.resId = resId;
        this.size = size;
        this.width = size;
        this.height = size;
        this.textSize = textSize;
        this.emojiText = emojiText;
        Log.i("EmojiconSpan", "EmojiconSpan: 2size = " + size + "textsize = " + textSize);
    }

    @Override
    public Drawable getDrawable() {
        // The drawable is loaded and given its bounds only once; later calls return the same
        // instance.
        if (drawable == null) {
            try {
                // Context.getDrawable exists from API 21 on; older versions go through Resources.
                if (Build.VERSION.SDK_INT >= 21) {
                    drawable = context.getDrawable(resId);
                } else {
                    drawable = context.getResources().getDrawable(resId);
                }
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // line metrics spread the drawable's height around a quarter of the text height

            int dheight = rect.bottom - rect.top;
            int theight = pfm.bottom - pfm.top;
            // For a 40 px drawable and 32 px text height: ascent is 20 - 8 = 12 and descent is 20
            // + 8 = 28, so top and ascent become -28 while bottom and descent become 12.
            int ascent = dheight / 2 - theight / 4;
            int descent = dheight / 2 + theight / 4;
            fm.ascent = -descent;
            fm.top = -descent;
            fm.bottom = ascent;
            fm.descent = ascent;
        }

        // The bounds start at 0, so right equals the width, which is the horizontal advance of the
        // span.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline y 100, ascent -30 and descent 8, the text middle is (108 + 70) / 2 = 89; a
        // 40 px drawable is then shifted to 89 - 20 = 69.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        // centre the drawable on the vertical middle of the text

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Null when the span was built with the four-argument constructor.
     */
    public String getEmojiText() {
        return emojiText;
    }
}
