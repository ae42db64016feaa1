package com.vv51.vvlive.ui.photogallery.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vv51.vvlive.vvbase.log.Logger2;

/**
 *
 * Overlay for image cropping. Displays translucent overlay with
 * clear window into which an image may be manipulated.
 *
 */
public class CropOverlayView extends View {

    private Logger2 log = Logger2.getLogger(getClass().getName());

    /** Style of the crop margins */
    private int strokeWidth = 1;
    private int borderColor = Color.parseColor("#777777");
    private int shadeColor = Color.parseColor("#33000000");

    /** The padding on the left and right of the crop area. */
    private int horizontalPadding = 0;

    /** The padding above and below the crop area. */
    private int verticalPadding = 0;

    /** Width of the cropping region. */
    private int rectWidth = 0;

    /** Height of the cropping region. */
    private int rectHeight = -1;

    /** Paint settings used to paint the overlay. */
    private Paint paint;


    /**
     * Constructor method.
     *
     * @param context        context used to build the View
     * @param attrs          XML attributes used to configure the View
     */
    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Convert the line width from dip to pixels.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public CropOverlayView(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shift the drawable region to account for the edges the user
        // can't crop.
        rectWidth = getWidth() - horizontalPadding * 2;

        // Allow for square dimensions by using the rect width if no
        // selection height is specified.
        int height = rectHeight;
        if(height <= 0) {
            height = rectWidth;
        }

        log.info("RectHeight  ------>> " + height);
        log.info("RectWidth   ------>> " + rectWidth);
        log.info("mHorPadding   ------>> " + horizontalPadding);

        // Centers the region, for example (1920 - 1080) / 2 = 420.
        verticalPadding = (getHeight() - height) / 2;

        log.info("mVertPadding   ------>> " + verticalPadding);




        // Set the paint to draw the overlay shading.
        paint.setColor(shadeColor);
        paint.setStyle(Paint.Style.FILL);

        // Draw left shaded area.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);

        // Draw right shaded area.
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);

        // Draw top shaded area.
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalPadding, paint);

        // Draw bottom shaded area.
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding, getWidth() - horizontalPadding, getHeight(), paint);




        // Set the paint to draw the border of the crop area.
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Draw the crop area border.
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    /**
     * Set the selected region height of the cropping area.
     */
    public void setRectHeight(int height) {
        this.rectHeight = height;
    }

    /**
     * Sets the horizontal padding of the cropping area.
     */
    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }
}
