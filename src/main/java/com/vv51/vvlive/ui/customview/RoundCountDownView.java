/*
 * Draws a ring made of a full background circle, a progress arc that starts at the top, and a
 * filled centre disc. Colours, stroke width, maximum value and direction come from the
 * RoundCountDownView styleable attributes. setProgress turns a value into a sweep angle and
 * redraws, and animateTo drives setProgress through a ValueAnimator. In clockwise mode the ring
 * starts full with progress at maxValue; otherwise it starts empty at 0.
 */
package com.vv51.vvlive.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.vv51.vvlive.R;

public class RoundCountDownView extends View
{
    private Context context;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint centerPaint;
    private RectF outerRect;
    private RectF innerRect;

    private int progressColor;
    private int backgroundColor;
    private int centerColor;
    /**
     * Serves both as the stroke width of every paint and as the inset of the ring from the view
     * bounds.
     */
    private float strokeWidth;

    /**
     * The divisor in setProgress.
     */
    private float maxValue;
    private float progress = 0;
    private ValueAnimator animator;

    private boolean clockwise;
    /**
     * The degrees drawn by the progress arc; it stays 360 in clockwise mode until the first
     * setProgress.
     */
    private int sweepAngle = 360;
    /**
     * Canvas angles start at 3 o'clock, so -90 puts the start of the arc at 12 o'clock.
     */
    private int startAngle = -90;

    public RoundCountDownView(Context context)
    {
        super(context);

        // No attributes are read here, so stroke width, colours, maxValue and clockwise keep their
        // Java defaults of 0 and false.
        initPaints();
    }

    public RoundCountDownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Attributes must be read before initPaints, which copies the stroke width and colours
        // into the paints.
        initAttributes(context, attrs);

        initPaints();
    }

    public RoundCountDownView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);

        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs);

        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCountDownView);

        // When the XML omits an attribute, its default comes from resources; maxValue defaults to
        // 100 and clockwise to true.
        strokeWidth = typedArray.getDimension(3, getResources().getDimension(R.dimen.round_count_down_view));
        progressColor = typedArray.getColor(0, getResources().getColor(R.color.theme_main_2));
        backgroundColor = typedArray.getColor(1, getResources().getColor(R.color.white));
        centerColor = typedArray.getColor(2, getResources().getColor(R.color.white));
        maxValue = typedArray.getFloat(5, 100);
        clockwise = typedArray.getBoolean(4, true);
        typedArray.recycle();
        if (clockwise)
        {
            progress = maxValue;
        }
        else
        {
            progress = 0;
            sweepAngle = 0;
        }

        Log.d("RoundCountDownView", "max: " + maxValue + " isClockwise: " + clockwise + " width: " + strokeWidth);
    }

    private void initPaints()
    {
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setStrokeWidth(strokeWidth);
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);

        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        outerRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        innerRect.set(strokeWidth * 2 - 1, strokeWidth * 2 - 1, getWidth() - strokeWidth * 2 + 1, getHeight() - strokeWidth * 2 + 1);
        // Draw order matters: the progress arc paints over the background ring, and the centre
        // disc is drawn last over both.
        canvas.drawArc(outerRect, 0, 360, false, backgroundPaint);
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, progressPaint);
        canvas.drawArc(innerRect, 0, 360, false, centerPaint);
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
        // Clockwise mode negates the value, which makes the sweep negative. Example: maxValue 100
        // and progress 25 give 90 degrees, or -90 when clockwise; the int cast drops any fraction
        // of a degree.
        int intProgress = (int) ((clockwise ? -progress : progress) / maxValue * 360);
        sweepAngle = intProgress;
        // postInvalidate lets callers on any thread request the redraw.
        postInvalidate();
    }

    public void animateTo(final float target, int duration)
    {
        // Cancelling a running animator runs its listener, which sets progress to that animator's
        // target. This happens before the new animator reads progress below, so the new run starts
        // from the old target.
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation)
            {
                // A cancel partway through jumps straight to target.
                if (progress != target)
                {
                    setProgress(target);
                }
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Float steps can stop short of target, so the final value is set exactly. A
                // cancel reaches both callbacks, and the equality check stops the second one from
                // redrawing again.
                if (progress != target)
                {
                    setProgress(target);
                }
                super.onAnimationEnd(animation);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newProgress = (Float) animation.getAnimatedValue();
                setProgress(newProgress);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    public float getCurrProgress()
    {
        return progress;
    }
}
