/*
 * Collects static view helpers: dp and sp to pixel conversion, hit tests of a touch against a
 * view's on-screen rectangle, a click debounce, hex color parsing, unconstrained measuring and
 * drawing a text label onto a rounded-rectangle bitmap. isTouchInView chains getViewBounds into
 * isPointInRect, which share a {left, top, right, bottom} array. The two debounce checks share one
 * static timestamp, so calling either one resets the window for both.
 */
package com.vv51.vvlive.vvbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: with density 2.0, 10.3dp gives
        // 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Uses scaledDensity so the user's font-size setting is applied; it rounds the same way as
        // dpToPx.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Raw coordinates are screen-based, matching getViewBounds; the comparisons are strict, so a
     * touch exactly on an edge counts as outside.
     */
    public static boolean isPointInRect(MotionEvent evt, int[] rect) {
        // left, top, right, bottom
        return evt.getRawX() > rect[0]
                && evt.getRawX() < rect[2]
                && evt.getRawY() > rect[1]
                && evt.getRawY() < rect[3];
    }

    /**
     * Returns {left, top, right, bottom} in screen coordinates, the layout isPointInRect reads.
     */
    public static int[] getViewBounds(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int[] rect = new int[4];
        rect[0] = loc[0];
        rect[1] = loc[1];
        rect[2] = loc[0] + v.getWidth();
        rect[3] = loc[1] + v.getHeight();

        return rect;
    }

    public static boolean isTouchInView(MotionEvent evt, View v) {
        int[] viewRect = getViewBounds(v);
        return isPointInRect(evt, viewRect);
    }

    /**
     * Time of the last click that was let through, shared by both debounce checks.
     */
    private static long lastClickTime;

    /**
     * quick check 500ms
     */
    public static boolean isFastClick() {
        long current = System.currentTimeMillis();
        // Example: with the last accepted click at 1000 ms and a call at 1300 ms, 300 < 500 gives
        // true and the stamp is kept, so the window counts from the last accepted click, not the
        // last tap. A difference of 0 or less, as with a clock set back, counts as a new click.
        if (current - lastClickTime > 0 && current - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = current;
            return false;
        }
    }

    /**
     * quick check 1000ms
     */
    public static boolean isFastClickSlow() {
        long current = System.currentTimeMillis();
        // Same logic with a 1000 ms window.
        if (current - lastClickTime > 0 && current - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = current;
            return false;
        }
    }

    /**
     * Example: "#FF8800" parses to 0xFF8800, and the OR with 0xff000000 makes it fully opaque.
     * Null, empty or input without a leading '#' gives 0.
     */
    public static int parseColor(String rgb) {        
        if(!TextUtils.isEmpty(rgb) && rgb.charAt(0) == '#') {  
            return Integer.valueOf(rgb.substring(1, rgb.length()), 16) | 0xff000000;  
        }
        
        return 0;
    }    
    
    public static int measureWidth(View view) {
        // UNSPECIFIED specs let the view report its preferred size; measuring replaces the view's
        // current measured width and height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }
    
    public static int measureHeight(View view) {
        // Same unconstrained measure, returning the height instead.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }
    
    /**
     * colorBg and colorTxt are color resource ids, resolved through the context's resources.
     */
    public static Bitmap createLabelBitmap(Context ctx, String txt, int colorBg, int colorTxt) {
        // The width is measured with a text size one pixel larger than the size drawn. Example at
        // scaledDensity 2.0: 14sp is 28 px, so it is measured at 29 px, and the bitmap is text
        // width + 20 wide and 29 + 12 = 41 tall.
        int textSize = spToPx(ctx, 14) + 1;
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        int textWidth = (int) textPaint.measureText(txt);

        final int padding = 10;
        int width = textWidth + padding * 2;
        int height = textSize + 12;        
        
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // The rounded box is inset 5 px on each side, leaving a transparent margin, and its corner
        // radius is 5 px.
        final RectF rectF = new RectF(padding/2, 0, width - padding/2, height);
        final float roundPx = padding/2;

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the box is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(ctx.getResources().getColor(colorBg));
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        
        Paint dtp = new Paint(Paint.ANTI_ALIAS_FLAG);
        dtp.setColor(ctx.getResources().getColor(colorTxt));
        dtp.setAntiAlias(true);
        dtp.setStrokeWidth(2.0f);
        dtp.setTextSize(spToPx(ctx, 14));
        
        Paint.FontMetricsInt fontMetrics = dtp.getFontMetricsInt();
        // Font metrics top is negative and bottom positive, so subtracting both and halving gives
        // the baseline that centers the glyphs vertically in the box.
        int baseline = (int) (rectF.top + (rectF.bottom - rectF.top - fontMetrics.bottom - fontMetrics.top)/2);
        // Center alignment makes the x passed to drawText the text's midpoint.
        dtp.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(txt, rectF.centerX(), baseline, dtp);
        
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore(); 
        
        return output;
    }  
    
    /**
     * Same drawing as createLabelBitmap, with 13sp text in place of 14sp.
     */
    public static Bitmap createSmallLabelBitmap(Context ctx, String txt, int colorBg, int colorTxt) {
        int textSize = spToPx(ctx, 13) + 1;
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        int textWidth = (int) textPaint.measureText(txt);

        final int padding = 10;
        int width = textWidth + padding * 2;
        int height = textSize + 12;        
        
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        final RectF rectF = new RectF(padding/2, 0, width - padding/2, height);
        final float roundPx = padding/2;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(ctx.getResources().getColor(colorBg));
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        
        Paint dtp = new Paint(Paint.ANTI_ALIAS_FLAG);
        dtp.setColor(ctx.getResources().getColor(colorTxt));
        dtp.setAntiAlias(true);
        dtp.setStrokeWidth(2.0f);
        dtp.setTextSize(spToPx(ctx, 13));
        
        Paint.FontMetricsInt fontMetrics = dtp.getFontMetricsInt();
        int baseline = (int) (rectF.top + (rectF.bottom - rectF.top - fontMetrics.bottom - fontMetrics.top)/2);
        dtp.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(txt, rectF.centerX(), baseline, dtp);
        
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore(); 
        
        return output;
    }    
}
