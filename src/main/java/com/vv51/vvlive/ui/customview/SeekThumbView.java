/*
 * Draws a single bitmap thumb that the user drags along a horizontal track, and reports its
 * position to a listener. onSizeChanged derives trackStart..trackEnd from the view's own layout
 * margins. A touch down starts a drag, each move puts the thumb center at the touch x, clamps it
 * and reports progress, and an up or cancel ends the drag. Progress sent to the listener is the
 * thumb's pixel distance from trackStart with trackLength as max, while setProgress takes a value
 * from 0 to 100.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * A thumb that can be dragged by the user.
 */

public class SeekThumbView extends View {
    private Logger2 logger = Logger2.getLogger(SeekThumbView.class);

    private int thumbWidth;
    private int thumbHeight;
    private int trackStart, trackEnd;
    private int totalWidth;


    private int marginLeft, marginRight, marginTop, marginBottom;

    private float downX;

    private Paint thumbPaint;

    private Drawable thumbDrawable;

    // x position of the center of the thumb.
    private float currentX;
    /**
     * Equals trackEnd minus trackStart and is passed as max to every listener call.
     */
    private int trackLength;



    /**
     * Set between startDrag and stopDrag; it decides how ACTION_UP and ACTION_CANCEL end a
     * gesture.
     */
    private boolean dragging;

    private SeekThumbViewListener listener;

    /**
     * A gesture produces one start call, any number of progress calls and, on up or on a cancel
     * during a drag, one end call. Progress values are pixels from the track start, with the track
     * length as max.
     */
    public static interface SeekThumbViewListener {
        public void onSeekStart(SeekThumbView seekThumbView);  // dragging event.
        public void onSeekProgress(SeekThumbView seekThumbView, int progress, int max);
        public void onSeekEnd(SeekThumbView seekThumbView, int progress, int max);
    }

    public SeekThumbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    public SeekThumbView(Context context) {
        this(context, null);
    }

    public SeekThumbView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnSeekThumbChangeListener(SeekThumbViewListener listener) {
        this.listener = listener;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekThumbView);

        if(typedArray.hasValue(0)) {
            thumbDrawable = typedArray.getDrawable(0);
            thumbWidth = thumbDrawable.getIntrinsicWidth();
            thumbHeight = thumbDrawable.getIntrinsicHeight();
        }
        typedArray.recycle();

        thumbPaint = new Paint();
        thumbPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Height is the thumb's intrinsic height, or 0 with no drawable, and the height spec is
     * ignored; width is the spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mThumbHeight = thumbHeight;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mThumbHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;

        if(getLayoutParams() instanceof LinearLayout.LayoutParams) {
            marginLeft = ((LinearLayout.LayoutParams)getLayoutParams()).leftMargin;
            marginRight = ((LinearLayout.LayoutParams)getLayoutParams()).rightMargin;
            marginTop = ((LinearLayout.LayoutParams)getLayoutParams()).topMargin;
            marginBottom = ((LinearLayout.LayoutParams)getLayoutParams()).bottomMargin;
        }
        if(getLayoutParams() instanceof RelativeLayout.LayoutParams){
            marginLeft = ((RelativeLayout.LayoutParams)getLayoutParams()).leftMargin;
            marginRight = ((RelativeLayout.LayoutParams)getLayoutParams()).rightMargin;
            marginTop = ((RelativeLayout.LayoutParams)getLayoutParams()).topMargin;
            marginBottom = ((RelativeLayout.LayoutParams)getLayoutParams()).bottomMargin;
        }
        if(getLayoutParams() instanceof FrameLayout.LayoutParams){
            marginLeft = ((FrameLayout.LayoutParams)getLayoutParams()).leftMargin;
            marginRight = ((FrameLayout.LayoutParams)getLayoutParams()).rightMargin;
            marginTop = ((FrameLayout.LayoutParams)getLayoutParams()).topMargin;
            marginBottom = ((FrameLayout.LayoutParams)getLayoutParams()).bottomMargin;
        }

        // length of the bar
        trackLength = totalWidth - marginLeft - marginRight;

        // With width 300 and margins 20 and 30, the track runs from 20 to 270 and is 250 long.
        trackStart = marginLeft;
        trackEnd = totalWidth - marginRight;
    }

    private void startDrag() {
        dragging = true;

        if(listener != null) {
            listener.onSeekStart(this);
        }

        invalidate();
    }

    /**
     * The end callback is sent only when a listener is set. The thumb is clamped first, so the
     * reported value stays within 0..trackLength.
     */
    private void stopDrag() {
        dragging = false;
        if(listener != null) {
            clampThumb();
            listener.onSeekEnd(this, (int)Math.abs(currentX - trackStart), trackLength);
        }
        invalidate();
    }

    private void clampThumb() {
        if(currentX <= trackStart) {
            currentX = trackStart;
        }
        if(currentX >= trackEnd) {
            currentX = trackEnd;
        }
    }

  @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(thumbDrawable != null) {
            clampThumb();

            canvas.save();

            Rect source = new Rect(0, 0, thumbWidth, thumbHeight);
            // trackStart equals marginLeft, so this centers the thumb on currentX: with currentX
            // 120 and a 40 px thumb it spans 100 to 140.
            int left = marginLeft + (int)(currentX - trackStart) - thumbWidth/2;
            int right = left + thumbWidth;
            logger.info("left: -->> " + left + "right: -->> " + right);
            int top = marginTop;
            int bottom = top + thumbHeight;
            Rect dst = new Rect(left, top, right, bottom);

            // The thumb must be a BitmapDrawable, because this cast throws otherwise.
            Bitmap bitmap = ((BitmapDrawable)thumbDrawable).getBitmap();

            canvas.drawBitmap(bitmap, source, dst, thumbPaint);

            canvas.restore();
        }
    }

    private void notifyProgressChanged() {
        if(listener != null) {
            // For example, currentX 120 with trackStart 20 and trackLength 250 is reported as
            // progress 100 of 250.
            listener.onSeekProgress(this,(int) Math.abs(currentX - trackStart), trackLength);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it does not consume the gesture.
        if(!isEnabled()) return false;

        switch(event.getAction()) {
            // A down only starts the drag; the thumb does not jump to the touch point until the
            // first move.
            case MotionEvent.ACTION_DOWN:
                // down position
                downX = event.getX();
                // make it to be pressed
                setPressed(true);

                startDrag();

                break;

            case MotionEvent.ACTION_UP:
                if(dragging) {
                    stopDrag();
                    setPressed(false);
                } else {
                    // An up with no active drag sends start, progress and end together, at the
                    // current thumb position.
                    startDrag();
                    notifyProgressChanged();
                    stopDrag();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The raw touch x becomes the thumb center and is then clamped to the track.
                currentX = event.getX();
                clampThumb();
                notifyProgressChanged();
                break;

            // A cancel ends an active drag with the same end callback as an up.
            case MotionEvent.ACTION_CANCEL:
                if(dragging) {
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Takes progress on a fixed 0..100 scale: trackStart 20, trackLength 250 and progress 40 give
     * 20 + 10000/100 = 120. Integer division truncates. The result uses the track as it is at this
     * call, and onSizeChanged does not recompute it.
     */
    public void setProgress(int progress) {
        currentX = trackStart + trackLength * progress/100;
        invalidate();
    }
}
