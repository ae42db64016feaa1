/*
 * A full-screen loading animation that plays 56 drawable frames through a GiftFrameAnimator over
 * two SimpleDraweeViews, with a tip text below them. Construction inflates view_loading_anim and
 * hides both images. setupHardwareLayerPublic calls updateLayout, which sizes the view to the
 * screen, stops any earlier animator, builds a new one that repeats forever with a linear
 * interpolator, and starts it. The images become visible when the animator reports frame 0, and
 * stopAnimation stops playback.
 */
package com.vv51.vvlive.selfview.giftanimation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;

public class LoadingAnimationView extends BaseAnimationView {
    /**
     * The duration handed to the animator for the 56-frame sequence; 5600 / 56 is 100 ms per
     * frame.
     */
    private final long frameDuration = 5600;
    private GiftFrameAnimator frameAnimator;

    private AnimViews views;

    /**
     * This field initializer runs after the base constructor, so the array is not set inside
     * initLayout, but it is set by the time updateLayout runs.
     */
    private int[] frameIds =
            {

                    R.drawable.loading_f_1,
                    R.drawable.loading_f_2,
                    R.drawable.loading_f_3,
                    R.drawable.loading_f_4,
                    R.drawable.loading_f_5,
                    R.drawable.loading_f_6,
                    R.drawable.loading_f_7,
                    R.drawable.loading_f_8,
                    R.drawable.loading_f_9,
                    R.drawable.loading_f_10,
                    R.drawable.loading_f_11,
                    R.drawable.loading_f_12,
                    R.drawable.loading_f_13,
                    R.drawable.loading_f_14,
                    R.drawable.loading_f_15,
                    R.drawable.loading_f_16,
                    R.drawable.loading_f_17,
                    R.drawable.loading_f_18,
                    R.drawable.loading_f_19,
                    R.drawable.loading_f_20,
                    R.drawable.loading_f_21,
                    R.drawable.loading_f_22,
                    R.drawable.loading_f_23,
                    R.drawable.loading_f_24,
                    R.drawable.loading_f_25,
                    R.drawable.loading_f_26,
                    R.drawable.loading_f_27,
                    R.drawable.loading_f_28,
                    R.drawable.loading_f_29,
                    R.drawable.loading_f_30,
                    R.drawable.loading_f_31,
                    R.drawable.loading_f_32,
                    R.drawable.loading_f_33,
                    R.drawable.loading_f_34,
                    R.drawable.loading_f_35,
                    R.drawable.loading_f_36,
                    R.drawable.loading_f_37,
                    R.drawable.loading_f_38,
                    R.drawable.loading_f_39,
                    R.drawable.loading_f_40,
                    R.drawable.loading_f_41,
                    R.drawable.loading_f_42,
                    R.drawable.loading_f_43,
                    R.drawable.loading_f_44,
                    R.drawable.loading_f_45,
                    R.drawable.loading_f_46,
                    R.drawable.loading_f_47,
                    R.drawable.loading_f_48,
                    R.drawable.loading_f_49,
                    R.drawable.loading_f_50,
                    R.drawable.loading_f_51,
                    R.drawable.loading_f_52,
                    R.drawable.loading_f_53,
                    R.drawable.loading_f_54,
                    R.drawable.loading_f_55,
                    R.drawable.loading_f_56,
            };

    /**
     * The identity curve, so playback advances at a constant rate.
     */
    private TimeInterpolator interpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };


    public LoadingAnimationView(Context context) {
        super(context);
    }

    public LoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(Context context) {
        // When a root is given, View.inflate attaches the layout's children to this view and
        // returns this view. contentView is therefore this view itself, and fitToScreen resizes
        // its own LayoutParams.
        contentView = View.inflate(context, R.layout.view_loading_anim, this);
        // Created only after contentView is assigned, because AnimViews looks up its children in
        // contentView.
        views = new AnimViews();
    }

    /**
     * Despite the name, this is the public way to size the view and start or restart the
     * animation.
     */
    public void setupHardwareLayerPublic() {
        updateLayout();
    }

    /**
     * Each call stops the previous animator, then builds and starts a new one.
     */
    @Override
    protected void updateLayout() {
        // The old animator is stopped before its reference is replaced; otherwise it would keep
        // running with no way to reach it.
        super.updateLayout();
        stopAnimation();
        setupFrameAnimator();
        frameAnimator.start();
    }

    /**
     * Only the text is applied to the tip view.
     */
    public void setLoadingText(String str, String image) {
        views.tipView.setText(str);
    }

    public void stopAnimation() {
        if (frameAnimator != null) {
            frameAnimator.stop();
        }
    }

    public void setOnGiftAnimStateChangeListener(OnGiftAnimStateChangeListener listener) {
    }

    private void setupFrameAnimator() {

        frameAnimator = new GiftFrameAnimator(frameIds, views.imageOne,views.imageTwo);
        frameAnimator.setDuration(frameDuration);
        frameAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each pass starts again from the first frame rather than playing in reverse.
        frameAnimator.setRepeatMode(ValueAnimator.RESTART);
        frameAnimator.setInterpolator(interpolator);
        frameAnimator.setFrameListener(new GiftFrameAnimator.FrameListener() {
            @Override
            public void onFrame(int frame) {
                // Frame 0 reveals the two images that AnimViews hid, so nothing is shown before
                // the first frame is reported.
                if (frame == 0) {
                    views.imageOne.setVisibility(VISIBLE);
                    views.imageTwo.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * The field initializers find the three child views first; the constructor body then hides the
     * two images.
     */
    private class AnimViews {
        public SimpleDraweeView imageOne = (SimpleDraweeView) contentView.findViewById(R.id.anim_view_one);
        public SimpleDraweeView imageTwo = (SimpleDraweeView) contentView.findViewById(R.id.anim_view_two);
        public TextView tipView = (TextView) contentView.findViewById(R.id.loading_tip);

        public AnimViews() {
            imageOne.setVisibility(View.INVISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
        }
    }
}
