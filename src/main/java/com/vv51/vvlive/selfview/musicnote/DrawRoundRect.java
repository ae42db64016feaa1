/*
 * Draws a horizontal progress bar as a pill-shaped rounded rectangle. The part left of
 * progress/max takes the first color and the rest takes the second, using a two-stop gradient
 * whose stops are 0.001 apart. setMax and setProgress store their value and request a redraw.
 * setProgress lifts small values so that a sliver of fill always shows.
 */
package com.vv51.vvlive.selfview.musicnote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class DrawRoundRect extends View {

    private Paint paint;
    private int max;
    private int progress;
    private RectF rect;
    private int colors[] = {0xFFFF6157, 0xFFFEE1DF};
    private float positions[] = new float[2];

    public DrawRoundRect(Context context) {
        super(context);
        init();
    }

    public DrawRoundRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawRoundRect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    public DrawRoundRect(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // The bounds come from the view size on the first draw where bottom is still zero, and are
        // kept after that.
        if(rect.bottom == 0) {
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
        }
        float position = 1.0f;
        // If progress is at or above max, or max and progress are both 0, the bar is full.
        // Example: max 200 and progress 50 give 0.25.
        if(max > progress) {
            position = (float) progress / max;
        }
        // hard color stop at the progress position
        positions[0] = position > 0.999f ? 0.999f : position;
        // Capping the first stop at 0.999 keeps the second at most 1.0. For 0.25 the stops are
        // 0.25 and 0.251, and CLAMP extends each color to its own side.
        positions[1] = positions[0] + 0.001f;
        final LinearGradient gradient = new LinearGradient(rect.left, 0, rect.right, 0, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(rect, rect.bottom / 2f, rect.bottom / 2f, paint);
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFDD1C1);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        if(max > 1) {
            // Raises progress to at least 5% of max, rounded up. With max 200 the floor is 10, so
            // setProgress(3) stores 10. A max of 0 or 1 leaves progress as given.
            final int threshold = (int) Math.ceil(max * 0.05);
            progress = progress < threshold ? threshold : progress;
        }
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
