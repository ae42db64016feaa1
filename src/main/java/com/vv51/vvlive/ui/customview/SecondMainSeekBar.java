/*
 * Draws a horizontal track with two progress fills and an optional bitmap thumb. Attributes from
 * the SecondMainSeekBar styleable set the three colors, the track height and the thumb drawable.
 * onSizeChanged turns the view's own layout margins into the pixel range startPos..endPos and
 * converts both stored progress values into pixel positions. Each setter stores a value in 0..max
 * units, maps it into that range and invalidates. onDraw then paints the background, the second
 * fill from its position to the right end, the first fill from the left end to its position, and
 * the thumb centered on the second position.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class SecondMainSeekBar extends View {
    private Logger2 logger = Logger2.getLogger(SecondMainSeekBar.class);

    /**
     * Copied from the view's own layout params in onSizeChanged and used as insets inside this
     * view: left and right bound the track, and top offsets the thumb band.
     */
    private int marginLeft, marginRight, marginTop, marginBottom;
    private int trackHeight;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * Pixel x positions derived from mFirstProgress and mSecondProgress, which are in 0..max
     * units; both are clamped into startPos..endPos before drawing.
     */
    private float firstProgressPos;
    private float secondProgressPos;
    private int mFirstProgress;
    private int mSecondProgress;

    private int backColor = 0xFFFF6157;
    private int firstColor = 0xFFD9D8D8;
    private int secondColor = 0xFFFF6157;

    private int totalWidth;
    private int totalHeight;

    private int max = 100;

    private int innerWidth;
    private int innerHeight;

    private int startPos, endPos;  //start pos & end pos in the view.

    private Paint basePaint;
    private Paint thumbPaint;
    private Paint barPaint;
    private RectF barRect;

    private Drawable thumbDrawable;

    public SecondMainSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public SecondMainSeekBar(Context context) {
        this(context, null);
    }

    public SecondMainSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads styleable indices 0 to 4: 0 is the first color, 1 the second color, 2 the background
     * color, 3 the thumb drawable and 4 the track height. A missing attribute leaves the field
     * initializer or the resource default in place.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SecondMainSeekBar);
        if(typedArray.hasValue(2)) {
            backColor = typedArray.getColor(2, 0xFF39D7BA);
        }
        if(typedArray.hasValue(0)) {
            firstColor = typedArray.getColor(0, 0xFFD9D8D8);
        }
        if(typedArray.hasValue(1)) {
            secondColor = typedArray.getColor(1, 0xFF39D7BA);
        }

        // The dimension resource is the default track height, and attribute index 4 replaces it
        // when present.
        trackHeight = context.getResources().getDimensionPixelOffset(R.dimen.discovery_item_divider_size);
        if(typedArray.hasValue(4)) {
            trackHeight = typedArray.getDimensionPixelOffset(4, context.getResources().getDimensionPixelOffset(R.dimen.discovery_item_divider_size));
        }

        if(typedArray.hasValue(3)) {
            thumbDrawable = typedArray.getDrawable(3);
            // The intrinsic size fixes the drawn thumb size; with no drawable both values stay 0
            // until onSizeChanged sets them.
            thumbWidth = thumbDrawable.getIntrinsicWidth();
            thumbHeight = thumbDrawable.getIntrinsicHeight();
        }
        typedArray.recycle();

        // init paints
        basePaint = new Paint();
        basePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // thumb paint
        thumbPaint = new Paint();
        thumbPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // bar paint
        barPaint = new Paint();
        barPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // rect
        barRect = new RectF();
    }

    /**
     * Order matters: drawBackground sets barRect.top and bottom, which the two progress draws
     * reuse. The first fill is painted after the second, so it covers it where they overlap, and
     * the thumb goes on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawSecondProgress(canvas);
        drawFirstProgress(canvas);
        drawThumb(canvas);
    }


    /**
     * Grows the requested height by the thumb band minus the track, so the thumb fits around the
     * track. For example, a 4 px spec with a 20 px thumb and a 4 px track measures 20 px tall. The
     * measure mode is ignored and the spec sizes are used as they are.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumbSize = thumbHeight;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height + thumbSize - trackHeight);
    }

    private void drawBackground(Canvas canvas) {
        barPaint.setColor(backColor);
        barRect.left = startPos;
        barRect.right = endPos;
        logger.info("right Edge : --->> " + barRect.right);
        // Centers the track in the thumb band: with marginTop 0, thumbHeight 20 and trackHeight 4,
        // the track spans y 8 to 12.
        barRect.top = marginTop + (thumbHeight - trackHeight)/2;
        barRect.bottom = barRect.top + trackHeight;
        canvas.drawRect(barRect, barPaint);
    }

    private void drawFirstProgress(Canvas canvas) {
        clampPositions();

        barPaint.setColor(firstColor);
        barRect.left = startPos;
        barRect.right = firstProgressPos;
        canvas.drawRect(barRect, barPaint);
    }

    /**
     * Covers the track from the second position to the right end; the first fill drawn next
     * overlays its left part.
     */
    private void drawSecondProgress(Canvas canvas) {
        clampPositions();
        barPaint.setColor(secondColor);
        barRect.left = secondProgressPos;
        barRect.right = endPos;
        canvas.drawRect(barRect, barPaint);
    }

    /**
     * Keeps both positions inside startPos..endPos, so a progress below 0 or above max is drawn at
     * an end; for example, progress 150 of max 100 lands on endPos.
     */
    private void clampPositions() {
        if(firstProgressPos <= startPos) {
            firstProgressPos = startPos;
        }
        if(firstProgressPos >= endPos) {
            firstProgressPos = endPos;
        }

        if(secondProgressPos <= startPos) {
            secondProgressPos = startPos;
        }
        if(secondProgressPos >= endPos) {
            secondProgressPos = endPos;
        }
    }

    /**
     * Draws only when a thumb drawable was given. That drawable must be a BitmapDrawable, because
     * the cast below throws otherwise.
     */
    private void drawThumb(Canvas canvas) {
        if(thumbDrawable != null) {
            clampPositions();  // make sure the position is in range

            canvas.save();

            Rect source = new Rect(0, 0, thumbWidth, thumbHeight);
            // Centers the thumb on the second position: at 110 with a 30 px thumb it spans x 95 to
            // 125, so it can reach half its width past either track end.
            int left = (int)secondProgressPos - thumbWidth/2;
            int right = left + thumbWidth;
            int top = marginTop;
            int bottom = top + thumbHeight;
            Rect dst = new Rect(left, top, right, bottom);
            Bitmap bitmap = ((BitmapDrawable)thumbDrawable).getBitmap();
            canvas.drawBitmap(bitmap, source, dst, barPaint);

            canvas.restore();
        }
    }


    /**
     * Positions are not recomputed here. A new max only applies from the next progress setter
     * call or size change, and it must not be 0 because the position math divides by it.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }


    /**
     * The position uses startPos and endPos as they are now, and is recomputed on each
     * onSizeChanged.
     */
    public void setFirstProgress(int progress) {
        mFirstProgress = progress;
        getFirstProgressPos();
        invalidate();
    }

    public int getFirstProgress() {
        return mFirstProgress;
    }

    public int getSecondProgress() {
        return mSecondProgress;
    }

    /**
     * The product is computed in int and divided by max with truncation, then stored as a float.
     * With startPos 10, endPos 210, max 100 and progress 50 this gives 10 + 10000/100 = 110.
     */
    private void getFirstProgressPos() {
        firstProgressPos = startPos + mFirstProgress * (endPos - startPos)/max;
        logger.info("mFirstProgress: ----->> " + mFirstProgress);
        logger.info("mFirstProgressPos: ----->> " + firstProgressPos);
    }

    /**
     * Uses the same mapping as the first position; this position also places the thumb.
     */
    private void getSecondProgressPos() {
        secondProgressPos = startPos + mSecondProgress * (endPos - startPos)/max;
        logger.info("secondProgress: ----->> " + mSecondProgress);
        logger.info("secondProgress Pos: ----->> " + secondProgressPos);
    }

    public void setSecondProgress(int progress) {
        mSecondProgress = progress;
        getSecondProgressPos();
        invalidate();
    }


    /** get the margin between the child view and its parent
     *  and get the inner width and height of this view.
     */

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change recomputes the margins, the track range and both positions, so progress
        // set before layout lands correctly once a size is known.
        super.onSizeChanged(w, h, oldw, oldh);
        totalHeight = h;
        totalWidth = w;

        // Margins are read only from these three parent layout param types; any other type keeps
        // the previous values, which start at zero. None of these classes extends another, so at
        // most one branch applies.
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

        logger.info("onSizeChanged: totalWidth: --->> " + totalWidth + "totalHeight: --->> " + totalHeight);
        innerHeight = totalHeight - marginTop - marginBottom;
        innerWidth = totalWidth - marginLeft - marginRight;
        logger.info("onSizeChanged:  mWidth: -->> " + innerWidth + "  mHeight: --->> " + innerHeight);

        // With no drawable, the thumb band takes the track height. This feeds the track's
        // vertical offset and the next measure.
        if(thumbDrawable == null) {
            thumbWidth = 0;
            thumbHeight = trackHeight;
        }
        // The track spans the width minus the side margins; for example, width 300 with margins 20
        // and 30 gives 20..270.
        startPos = marginLeft;
        endPos = totalWidth - marginRight;
        logger.info("start POS: --->>" + startPos + "end Pos: ---->> " + endPos);
        getFirstProgressPos();
        getSecondProgressPos();
    }

}
