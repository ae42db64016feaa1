/*
 * Draws a circular download-progress ring and lets callers set how much of it is filled. Paints
 * and rectangles are built once at construction. setProgress turns a percentage into a sweep angle
 * and asks for a redraw. onDraw paints a full circle, then the progress wedge over it, then a
 * filled inner disc that leaves only a ring visible.
 */
package com.vv51.vvlive.ui.show.music.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.vvlive.R;

/**
 * 伴奏下载进度
 */
public class AccoDownloadView extends View {

    private Paint progressPaint;
    private Paint markerPaint;
    private Paint backgroundPaint;

    private RectF outerRect;
    private RectF innerRect;

    /**
     * Sweep of the progress wedge in degrees; starting at 360 means the whole ring shows the
     * progress color until setProgress is first called.
     */
    private int sweepAngle = 360;
    /**
     * -90 degrees is the top of the oval, so progress grows clockwise from twelve o'clock.
     */
    private int startAngle = -90;

    private int strokeWidth;

    public AccoDownloadView(Context context) {
        super(context);
        initPaints();
    }

    public AccoDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AccoDownloadView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public AccoDownloadView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.acco_download_progress_stroke_width);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.acco_line_redmarker));
        progressPaint.setAntiAlias(true);

        markerPaint = new Paint();
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(strokeWidth);
        markerPaint.setColor(getResources().getColor(R.color.acco_line_marker));
        markerPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(getResources().getColor(R.color.global_cell_background));
        backgroundPaint.setAntiAlias(true);

        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both rectangles are recomputed on every draw from the current size, so size changes need
        // no extra handling.
        outerRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        innerRect.set(strokeWidth * 2 - 1, strokeWidth * 2 - 1, getWidth() - strokeWidth * 2 + 1, getHeight() - strokeWidth * 2 + 1);

        canvas.drawArc(outerRect, 0, 360, true, markerPaint);
        canvas.drawArc(outerRect, startAngle, sweepAngle, true, progressPaint);
        // Filled with the cell background color and drawn last, so it covers the center and hides
        // the radius lines the wedge draws with useCenter true.
        canvas.drawArc(innerRect, 0, 360, true, backgroundPaint);
    }

    public void setProgress(int progress) {
        // Maps a 0–100 percentage to degrees, e.g. 25 gives 360 × 0.25 = 90; nothing is clamped
        // here, so callers keep the value in range. postInvalidate lets this run off the UI
        // thread.
        sweepAngle = (int) (360f * ((float) progress / 100f));
        postInvalidate();
    }
}
