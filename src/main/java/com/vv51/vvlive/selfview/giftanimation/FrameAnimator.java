/*
 * Plays a sequence of drawable frames on a SimpleDraweeView by running a ValueAnimator over
 * 0..frames.length and installing a new Fresco controller each time the integer value changes. The
 * frame ids are turned into ImageRequests once, at construction. The next frame is prefetched into
 * the bitmap and disk caches, and so is the first frame on each start or repeat. currentFrame
 * filters out repeated values, and start resets it so that frame 0 is shown again.
 */
package com.vv51.vvlive.selfview.giftanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.vv51.vvlive.utils.FrescoImageUtils;

public class FrameAnimator {
    private ImageRequest[] frames;
    private ValueAnimator animator;

    private SimpleDraweeView imageView;
    private OnFrameChangeListener listener = null;
    /**
     * -1 means no frame has been shown yet.
     */
    private int currentFrame = -1;
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            int index = (int) animation.getAnimatedValue();

            // ofInt(0, length) can end on length itself, and that value is skipped. With 10 frames
            // the values run 0..10, value 10 is ignored, and frame 9 stays on screen.
            if (index != currentFrame && index >= 0 && index < frames.length) {
                currentFrame = index;

                if (listener != null) {
                    listener.onFrame(currentFrame);
                }

                PipelineDraweeControllerBuilder beforeBuilder =
                        Fresco.newDraweeControllerBuilder().setOldController(imageView.getController());
                PipelineDraweeControllerBuilder afterBuilder =
                        beforeBuilder.setImageRequest(frames[currentFrame]);
                DraweeController controller = afterBuilder.build();

                imageView.setController(controller);

                // 预加载下一帧
                if ((currentFrame + 1) < frames.length) {
                    loadRequest(frames[currentFrame + 1]);
                }
            }

        }
    };

    public interface OnFrameChangeListener {
        void onFrame(int index);
    }

    public FrameAnimator(int[] frames, SimpleDraweeView imageView) {
        bindFrames(FrescoImageUtils.createImageRequests(frames), imageView);
    }

    private void bindFrames(ImageRequest[] frames, SimpleDraweeView imageView) {
        this.frames = frames;
        this.imageView = imageView;

        // frames must be built before the animator, because the range depends on the frame count.
        animator = ValueAnimator.ofInt(0, this.frames.length);
        animator.addUpdateListener(updateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Warms the cache for frame 0 at each start; repeats do the same below.
                if (FrameAnimator.this.frames.length > 0)
                    loadRequest(FrameAnimator.this.frames[0]);
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (FrameAnimator.this.frames.length > 0)
                    loadRequest(FrameAnimator.this.frames[0]);
                super.onAnimationRepeat(animation);
            }
        });
    }

    private void loadRequest(ImageRequest request) {

        if (request != null) {
            ImagePipeline controller = Fresco.getImagePipeline();
            controller.prefetchToBitmapCache(request, imageView);
            controller.prefetchToDiskCache(request, imageView);
        }
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * The reset ensures the first update is not dropped as a duplicate of the frame left from a
     * previous run.
     */
    public void start() {
        currentFrame = -1;
        animator.start();
    }

    public void setFrameListener(OnFrameChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the animator so callers can set options that have no wrapper here, such as repeat
     * mode or extra listeners.
     */
    public ValueAnimator getAnimator() {
        return animator;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void stop() {
        if (animator != null && animator.isRunning()) {
            // end() moves the animator to its end value, which the update listener ignores as out
            // of range, before cancel is called.
            animator.end();
            animator.cancel();
        }
    }

}
