/*
 * Turns a stock SeekBar upright by swapping width and height wherever the base class measures or
 * sizes itself, and by rotating the canvas before it draws, so the base class keeps working as if
 * it were horizontal. Touches never reach the base class: onTouchEvent maps the finger's height to
 * a progress value and reports to the listener itself. The flag touchUpdate keeps the base class's
 * own change callback from reporting that change a second time.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is 0 and the top is max. Dragging reports to an
 * OnVerticalSeekbarChangeListener.
 */
public class VerticalSeekBar extends SeekBar {

    public interface OnVerticalSeekbarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    /**
     * Also read directly by onTouchEvent and setFromTouch, which report without going through the
     * base class.
     */
    private OnVerticalSeekbarChangeListener listener;

    /**
     * True only while setFromTouch runs super.setProgress, so the wrapped base-class listener
     * stays silent then.
     */
    private boolean touchUpdate;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnVerticalSeekbarChangeListener(OnVerticalSeekbarChangeListener l) {
        listener = l;
        setOnSeekBarChangeListener(l == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made through setProgress from code are reported here; touch changes are
                // reported by setFromTouch instead.
                if (!touchUpdate) listener.onProgressChanged(VerticalSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(VerticalSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(VerticalSeekBar.this);
            }
        });
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the base class's size handling with the current size, so the drawn thumb follows
        // the new progress along the swapped axes.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height is passed as width and width as height, so the base class lays its track along
        // the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so a bar measured 200 wide
        // and 30 high ends up 30 wide and 200 high.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees stands the track upright with its start at the bottom, and the
        // translation by the height moves the drawing back into view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                setFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                setFromTouch(event);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            // A cancelled gesture ends tracking without moving the progress.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }

    private void setFromTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no layout yet, or with padding taking the whole height, there is no track to map
        // the touch to.
        if (height <= 0) return;
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        // Distance from the bottom padding edge as a share of the track, clamped to 0..1 and
        // scaled to max: with a height of 220, padding of 10 on each side and y at 60, that is 150
        // of 200, so 75 when max is 100.
        int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / height)));
        if (progress != getProgress()) {
            touchUpdate = true;
            try {
                super.setProgress(progress);
            } finally {
                touchUpdate = false;
            }
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (listener != null) listener.onProgressChanged(this, progress, true);
        }
    }
}
