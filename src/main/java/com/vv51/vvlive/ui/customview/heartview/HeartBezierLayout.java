/*
 * Holds the resources for a layout of floating hearts. At construction it decodes a heart bitmap
 * and a border bitmap, builds one set of layout params sized to the heart bitmap, and fills an
 * array of interpolators. Each measure pass stores the layout's measured width and height in
 * fields. Two Random instances and a map of soft-referenced Drawables keyed by integer are also
 * kept as fields.
 */
package com.vv51.vvlive.ui.customview.heartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HeartBezierLayout extends RelativeLayout {
    /**
     * 4 × 1500 gives 6000 milliseconds.
     */
    private int durationMillis = 4 * 1500;
    private Random random;
    private Random altRandom = new Random();
    private Bitmap heartBitmap;
    private Bitmap heartBorderBitmap;
    private int heartWidth;
    private int heartHeight;
    private int measuredHeight;
    private int measuredWidth;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator[] interpolators;
    private RelativeLayout.LayoutParams heartLayoutParams;
    /**
     * SoftReference values may be cleared by the garbage collector under memory pressure, so a
     * lookup can return a reference whose get() is null.
     */
    private Map<Integer, SoftReference<Drawable>> drawableCache = new HashMap<>();

    public HeartBezierLayout(Context context) {
        super(context);
        this.initResources();
    }

    public HeartBezierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initResources();
    }

    public HeartBezierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initResources();
    }

    private void initResources() {
        this.random = new Random();
        this.heartBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_heart);
        this.heartBorderBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_heart_border);
        // The heart bitmap's size, not the border's, sets the size of the shared params.
        this.heartHeight = this.heartBitmap.getHeight();
        this.heartWidth = this.heartBitmap.getWidth();
        this.heartLayoutParams = new RelativeLayout.LayoutParams(this.heartWidth, this.heartHeight);
        // Both rules are added to one params object created here.
        this.heartLayoutParams.addRule(12, -1);
        this.heartLayoutParams.addRule(14, -1);
        // The array has four slots, and the three instances created as fields are placed in the
        // first three.
        this.interpolators = new Interpolator[4];
        this.interpolators[0] = this.linearInterpolator;
        this.interpolators[1] = this.decelerateInterpolator;
        this.interpolators[2] = this.accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the values are the sizes just set for this pass.
        this.measuredWidth = this.getMeasuredWidth();
        this.measuredHeight = this.getMeasuredHeight();
    }
}
