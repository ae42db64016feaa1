/*
 * Runs a timed image sequence on two stacked Fresco views. A ValueAnimator counts integers from 0
 * up to the frame count. Each new value picks a view by parity, brings it back to full size, and
 * loads the following frame into the other view. Both views are reset to frame 0 when the
 * animation starts and on every repeat. The optional listener hears each frame index once per
 * change. Duration, interpolator and repeat settings go to the animator and should be set before
 * start().
 */
package com.vv51.vvlive.selfview.giftanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Plays a frame animation by alternating two image views: one shows the current frame
 * while the other loads the next one and is shrunk to 1x1 until it is needed.
 */
public class GiftFrameAnimator {

    private Logger2 logger = Logger2.getLogger(this.getClass());

    private ImageRequest[] frames;
    private SimpleDraweeView firstView;
    private SimpleDraweeView secondView;
    /**
     * Indexed by frame parity: even frames show on firstView (index 0), odd frames on secondView
     * (index 1).
     */
    private final SimpleDraweeView[] views = new SimpleDraweeView[2];
    private ValueAnimator animator;

    private PipelineDraweeControllerBuilder controller;

    /**
     * The full size of a view, captured by shrinkToOne just before it shrinks that view. Both stay
     * 0 until the first shrink, so restoreSize does nothing on frame 0.
     */
    private int frameWidth;
    private int frameHeight;

    public interface FrameListener {
        void onFrame(int frame);
    }

    private FrameListener listener = null;


    public GiftFrameAnimator(ImageRequest[] frames, SimpleDraweeView firstView, SimpleDraweeView secondView) {
        setup(frames, firstView, secondView);
    }

    public GiftFrameAnimator(int[] srcIDs, SimpleDraweeView firstView, SimpleDraweeView secondView) {
        this(FrescoImageUtils.createImageRequestsForView(srcIDs, firstView, 0.5f), firstView, secondView);
    }


    /**
     * The last frame index handled by the update listener; -1 before the first update.
     */
    private int currentFrame = -1;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            final int frame = (int)animation.getAnimatedValue();
            // The animator fires many updates per frame, and only a change in the integer value
            // moves on. The value equal to frames.length is reached only at the very end and is
            // dropped by the range check.
            if(frame == currentFrame) return;
            if(frame < 0 || frame >= frames.length) return;
            logger.info((Object) ("onAnimationUpdate " + frame));
            currentFrame = frame;
            if(listener != null) listener.onFrame(currentFrame);
            // Example: on frame 3, 3 & 1 = 1, so secondView is restored and frame 4 goes into
            // firstView (1 ^ 1 = 0).
            final int currentViewIndex = currentFrame & 1;
            SimpleDraweeView currentView = views[currentViewIndex];
            restoreSize(currentView);
            final int nextFrame = currentFrame + 1;
            final int nextViewIndex = currentViewIndex ^ 1;
            if(nextFrame < frames.length) showFrame(nextFrame, views[nextViewIndex]);
            // The other view was showing the previous frame, so shrinking it here is what hides
            // that frame. This also happens on the last frame, when nothing new is loaded.
            shrinkToOne(views[nextViewIndex]);
        }
    };

    private void restoreSize(SimpleDraweeView target) {
        // Does nothing until shrinkToOne has recorded a real size, with both sides at least 2.
        if(frameWidth < 2 || frameHeight < 2) return;
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if(layoutParams != null) {
            layoutParams.width = frameWidth;
            layoutParams.height = frameHeight;
        }
        target.setLayoutParams(layoutParams);
    }

    private void shrinkToOne(SimpleDraweeView target) {
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if(layoutParams != null) {
            // A view already at 1x1 is left alone, so its 1 does not overwrite the saved full
            // size.
            if(layoutParams.width < 2 || layoutParams.height < 2) return;
            frameWidth = layoutParams.width;
            frameHeight = layoutParams.height;
            layoutParams.width = 1;
            layoutParams.height = 1;
        }
        target.setLayoutParams(layoutParams);
    }

    private void setup(ImageRequest[] frames, SimpleDraweeView firstView, SimpleDraweeView secondView) {
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(frames[0]).setOldController(firstView.getController());
        this.frames = frames;
        this.firstView = firstView;
        this.secondView = secondView;
        views[0] = firstView;
        views[1] = secondView;
        // ofInt truncates the interpolated value, so each of N frames gets about 1/N of the run
        // with a linear interpolator. For example, 10 frames over 1000 ms show about 100 ms each.
        animator = ValueAnimator.ofInt(0, this.frames.length);
        animator.addUpdateListener(updateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                logger.info((Object) "onAnimationStart");
                // Loading frame 0 into both views here and on every repeat means whichever view is
                // restored first already holds the opening frame of the cycle.
                showFrame(0, GiftFrameAnimator.this.firstView);
                showFrame(0, GiftFrameAnimator.this.secondView);
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                showFrame(0, GiftFrameAnimator.this.firstView);
                showFrame(0, GiftFrameAnimator.this.secondView);
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logger.info((Object) "onAnimationEnd");
                super.onAnimationEnd(animation);
            }
        });
    }

    private void showFrame(int frameIndex, SimpleDraweeView view) {
        // Passing the view's current controller as the old one lets Fresco reuse it rather than
        // build a fresh controller for every frame.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(frames[frameIndex]).build());
        view.setVisibility(View.VISIBLE);
    }

    public void setDuration(long d) {
        animator.setDuration(d);
    }

    public void setInterpolator(TimeInterpolator i) {
        animator.setInterpolator(i);
    }

    public void start() {
        // Cleared on every start, so frame 0 of a new run is not mistaken for the frame where the
        // last run stopped.
        currentFrame = -1;
        animator.start();
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void stop() {
        // end() jumps to the final value before stopping. In forward mode that value is
        // frames.length, which the update listener ignores, so the last frame shown stays on
        // screen.
        if(animator != null && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
    }
}
