/*
 * Runs an entrance banner on the views in a LoginShowViewHolder. start calls applyStyle, where
 * subclasses set colors, background, margins and slot flags, then starts three things together: a
 * slide-in, a text fade-in and a star blink. When the slide-in ends, an exit is posted: after
 * endDelay the content fades out, is hidden, gets its alpha back, and the listener's onComplete
 * fires. When the text fade ends, the badge's visibility is set from the second slot flag and the
 * badge then slides and fades away. setViews and setContext must be called before start, because
 * the shadow code uses both without null checks.
 */
package com.vv51.vvlive.ui.show.anim.style;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public abstract class BaseShowAnimation implements ShowAnimation {
    /**
     * All durations are in milliseconds. endDelay is counted from the end of the 180 ms slide-in,
     * so the 100 ms fade-out ends about 180 + 2400 + 100 = 2680 ms after start.
     */
    private final int translateDuration = 180;
    private final int endDelay = 2400;

    private final int alphaDuration = 1500;
    private final int stepDuration = 800;
    private final int fadeDuration = 800;
    private final int hideDuration = 100;

    /**
     * firstSlotVisible is read when the blink sequence is built and decides whether starView
     * shows. secondSlotVisible is read after the text fade and decides whether starBadgeView
     * shows. Neither flag is reset between runs.
     */
    private boolean firstSlotVisible = true;
    private boolean secondSlotVisible = false;

    /**
     * Created with no arguments, so it posts to the looper of the thread that constructs this
     * object. The exit fade runs on that thread.
     */
    private Handler handler = new Handler();

    protected Logger2 logger = Logger2.getLogger(this.getClass());
    protected LoginShowViewHolder views;
    protected AnimationListener listener;
    protected Context context;

    /**
     * A null holder is ignored, and the previous holder is kept.
     */
    @Override
    public void setViews(LoginShowViewHolder views) {
        if (views != null) {
            this.views = views;
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public BaseShowAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the view's natural content width whatever
     * its layout. That width is the distance the view slides in from.
     */
    private int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                     View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * slideOut is built here but not added to enterSet. The fade-in's end listener starts it, so
     * it begins after 1500 ms instead of at once.
     */
    protected void playEnter()
    {
        AnimatorSet enterSet = new AnimatorSet();
        AnimatorSet slideIn = slideInAnimation();
        AnimatorSet blink = blinkSequence();
        AnimatorSet slideOut = slideOutAnimation();
        AnimatorSet fadeIn = fadeInAnimation(slideOut);
        // The three sets start together. Slide-in lasts 180 ms, fade-in 1500 ms, and the blink 2 ×
        // 4 × 800 = 6400 ms.
        enterSet.play(slideIn).with(fadeIn).with(blink);

        // contentGroup is made visible before the animators start, because the exit step leaves it
        // GONE.
        views.contentGroup.setVisibility(View.VISIBLE);
        enterSet.start();
    }

    private AnimatorSet slideInAnimation()
    {
        AnimatorSet enterSet = new AnimatorSet();
        // The level group starts shifted left by its own width. For example, a 200 px group moves
        // from -200 to 0.
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(views.levelGroup, "translationX", -measureWidth(views.levelGroup), 0.0f);
        leftAnimator.setDuration(translateDuration);
        leftAnimator.setInterpolator(new LinearInterpolator());
        leftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the left animator carries this listener, so the exit timer starts exactly
                // once per run.
                scheduleExit();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The avatar comes in from the right by its own measured width and ends in its laid-out
        // position.
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(views.avatarView, "translationX", measureWidth(views.avatarView), 0.0f);
        rightAnimator.setDuration(translateDuration);
        rightAnimator.setInterpolator(new LinearInterpolator());

        enterSet.play(leftAnimator).with(rightAnimator);
        return enterSet;
    }

    private AnimatorSet fadeInAnimation(final AnimatorSet nextSet) {
        AnimatorSet enterSet = new AnimatorSet();
        ObjectAnimator alphaOne = ObjectAnimator.ofFloat(views.levelTextView, "alpha", 0.0f, 1.0f);
        alphaOne.setDuration(alphaDuration);
        alphaOne.setInterpolator(new LinearInterpolator());
        alphaOne.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Badge visibility is set before the slide-out starts on the badge, so a hidden
                // badge animates unseen.
                updateSlot();
                nextSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator alphaTwo = ObjectAnimator.ofFloat(views.starTextView, "alpha", 0.0f, 1.0f);
        alphaTwo.setDuration(alphaDuration);
        alphaTwo.setInterpolator(new LinearInterpolator());
        alphaTwo.setInterpolator(new LinearInterpolator());

        enterSet.play(alphaOne).with(alphaTwo);
        return enterSet;
    }

    /**
     * Four 800 ms linear steps take starView's alpha from 1 to 0, back to 1, to 0 and back to 1,
     * which is two blinks in 3200 ms.
     */
    private AnimatorSet blinkAnimation()
    {
        AnimatorSet blinkAnimation = new AnimatorSet();
        ObjectAnimator stepOne = ObjectAnimator.ofFloat(views.starView, "alpha", 1.0f, 0.0f);
        stepOne.setDuration(stepDuration);
        stepOne.setInterpolator(new LinearInterpolator());

        ObjectAnimator stepTwo = ObjectAnimator.ofFloat(views.starView, "alpha", 0.0f, 1.0f);
        stepTwo.setDuration(stepDuration);
        stepTwo.setInterpolator(new LinearInterpolator());

        ObjectAnimator stepThree = ObjectAnimator.ofFloat(views.starView, "alpha", 1.0f, 0.0f);
        stepThree.setDuration(stepDuration);
        stepThree.setInterpolator(new LinearInterpolator());

        ObjectAnimator stepFour = ObjectAnimator.ofFloat(views.starView, "alpha", 0.0f, 1.0f);
        stepFour.setDuration(stepDuration);
        stepFour.setInterpolator(new LinearInterpolator());
        blinkAnimation.playSequentially(stepOne, stepTwo, stepThree, stepFour);

        return blinkAnimation;
    }

    private AnimatorSet blinkSequence()
    {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet blink1 = blinkAnimation();
        AnimatorSet blink2 = blinkAnimation();
        animatorSet.play(blink1).before(blink2);

        // Visibility is fixed when the sequence is built, after applyStyle, so a subclass's
        // setFirstSlotVisible(false) hides the star for that whole run.
        if (firstSlotVisible) {
            views.starView.setVisibility(View.VISIBLE);
        } else {
            views.starView.setVisibility(View.GONE);
        }
        return animatorSet;
    }

    private AnimatorSet slideOutAnimation() {
        // The end offset is the avatar's natural width minus 79 dp. For example, a 300 px avatar
        // where 79 dp comes to 158 px moves the badge 142 px to the right.
        int end = measureWidth(views.avatarView) - DisplayUtil.dpToPx(context, 79.0f);

        AnimatorSet slideOut = new AnimatorSet();
        ObjectAnimator translation = ObjectAnimator.ofFloat(views.starBadgeView, "translationX", 0.0f, end);
        translation.setDuration(fadeDuration);
        translation.setInterpolator(new LinearInterpolator());
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The badge is left GONE at the end. The next run's updateSlot decides whether it
                // shows again.
                views.starBadgeView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator alpha = ObjectAnimator.ofFloat(views.starBadgeView, "alpha", 1.0f, 0.0f);
        alpha.setDuration(fadeDuration);
        alpha.setInterpolator(new LinearInterpolator());

        slideOut.play(translation).with(alpha);
        return slideOut;
    }

    private void updateSlot() {
        if (secondSlotVisible) {
            views.starBadgeView.setVisibility(View.VISIBLE);
        } else {
            views.starBadgeView.setVisibility(View.GONE);
        }
    }

    private void scheduleExit() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator returnAnimator = ObjectAnimator.ofFloat(views.contentGroup, "alpha", 1.0f, 0.0f);
                returnAnimator.setDuration(hideDuration);
                returnAnimator.setInterpolator(new LinearInterpolator());
                returnAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hides the content first and then puts alpha back to 1, so the next
                        // playEnter, which only sets visibility, shows it fully opaque.
                        views.contentGroup.setVisibility(View.GONE);
                        views.contentGroup.setAlpha(1f);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                returnAnimator.start();
            }
        }, endDelay);
    }

    @Override
    public BaseShowAnimation start() {
        // applyStyle must come first, so the slot flags and sizes a subclass sets are in place
        // when playEnter builds the animators.
        applyStyle();
        playEnter();
        return this;
    }

    protected void applyStyle() {
        applyLevelShadow();
        applyNameShadow();
    }

    /**
     * The name is written into levelTextView, the view styled by setNameColor and
     * setNameMarginLeft and faded in by fadeInAnimation.
     */
    @Override
    public void setName(String name) {
        if (views != null && views.levelTextView != null) {
            views.levelTextView.setText(name);
        }
    }

    /**
     * Hides the badge and shows the level as plain text in nameText. LowLevelAnimation overrides
     * this and does the reverse.
     */
    @Override
    public void setLevel(int level) {
        if (views != null && views.nameBadgeView != null) {
            views.nameBadgeView.setVisibility(View.GONE);
        }

        if (views != null && views.levelText != null) {
            views.levelText.setVisibility(View.VISIBLE);
        }

        if (views != null && views.nameText != null) {
            views.nameText.setVisibility(View.VISIBLE);
            views.nameText.setText(Long.toString(level));
            logger.debug("level: " + Long.toString(level));
        }
    }

    /**
     * Takes effect on the next start, when blinkSequence reads it.
     */
    protected void setFirstSlotVisible(boolean firstSlotVisible) {
        this.firstSlotVisible = firstSlotVisible;
    }

    protected void setSecondSlotVisible(boolean secondSlotVisible) {
        this.secondSlotVisible = secondSlotVisible;
    }

    /**
     * Does nothing when the views or context are missing or the color id is 0, so subclasses can
     * pass 0 to keep the current color.
     */
    protected void setNameColor(int colorId) {
        if (views != null && views.levelTextView != null && colorId != 0 && context != null) {
            views.levelTextView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * Sets the avatar's background, and a resource id of 0 is skipped.
     */
    protected void setBackground(int resId) {
        if (views != null && views.avatarView != null && resId != 0) {
            views.avatarView.setBackgroundResource(resId);
        }
    }

    /**
     * Applies the same color to both level text views, using the same skip rules as setNameColor.
     */
    protected void setLevelColor(int colorId) {
        if (views != null && views.nameText != null && colorId != 0 && context != null) {
            views.nameText.setTextColor(context.getResources().getColor(colorId));
        }
        if (views != null && views.levelText != null && colorId != 0 && context != null) {
            views.levelText.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * The dimension resource is converted to pixels and truncated to int before it becomes
     * nameGroup's width.
     */
    protected void setLevelWidth(int resId) {
        if (views != null && views.nameGroup != null && resId != 0 && context != null) {
            ViewGroup.LayoutParams params = views.nameGroup.getLayoutParams();
            params.width = (int) context.getResources().getDimension(resId);
            views.nameGroup.setLayoutParams(params);
        }
    }

    /**
     * The cast assumes the text view sits inside a RelativeLayout. If not, getLayoutParams would
     * not be RelativeLayout.LayoutParams and the cast would throw.
     */
    protected void setNameMarginLeft(int resId) {
        if (views != null && views.levelTextView != null && resId != 0 && context != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)views.levelTextView.getLayoutParams();
            layoutParams.leftMargin = (int) context.getResources().getDimension(resId);
            views.levelTextView.setLayoutParams(layoutParams);
        }
    }

    protected void setStarMarginLeft(int resId) {
        if (views != null && views.starView != null && resId != 0 && context != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)views.starView.getLayoutParams();
            layoutParams.leftMargin = (int) context.getResources().getDimension(resId);
            views.starView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shadow radius 3 with a 2 px downward offset. Unlike the guarded setters, this runs on every
     * start and needs nameText and context to be non-null.
     */
    private void applyLevelShadow()
    {
        views.nameText.setShadowLayer(3.0f, 0, 2, context.getResources().getColor(R.color.top_menu_tickets_count_shadow));
    }

    private void applyNameShadow()
    {
        views.levelTextView.setShadowLayer(3.0f, 0, 2, context.getResources().getColor(R.color.top_menu_tickets_count_shadow));
        views.starTextView.setShadowLayer(3.0f, 0, 2, context.getResources().getColor(R.color.top_menu_tickets_count_shadow));
    }
}
