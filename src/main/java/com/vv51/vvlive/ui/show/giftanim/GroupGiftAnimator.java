/*
 * Animates combo-style gift banners using the same two-slot flow as GiftAnimator, but bound to the
 * group layouts. The combo number is drawn as up to four digit images, and each count update plays
 * a set of timed effects. A new banner fades in and runs the effects at once, and a visible slot
 * reached again through showOrAddGift runs them again. On each run the digits pop immediately,
 * while a highlight sweeps across from 300 ms and then fades. A last-stars burst also starts at
 * 300 ms and tells the listener the slot is reset when it ends, and scattered stars play from 600
 * ms. The delays are posted on a Handler created with the object, so it must be built on a thread
 * that has a Looper.
 */
package com.vv51.vvlive.ui.show.giftanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.presenter.GiftContract;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class GroupGiftAnimator extends GiftAnimator {
    // 连击数字
    private final int digitCount = 4;
    /**
     * Digit images per slot, indexed [slot][position]. Position 0 takes the thousands digit and
     * position 3 the units digit.
     */
    private ImageView[][] digitViews;
    private View[] countLayers;

    /**
     * Per-slot effect views found in findViews: the sweeping highlight, the scattered stars and
     * the final stars.
     */
    private ImageView[] slideBgViews;
    private View[] scatteredViews;
    private View[] lastStarViews;

    /**
     * Runs the delayed effect starts on the thread that constructed this object.
     */
    private Handler handler = new Handler();

    public GroupGiftAnimator(Context context, ShowView showPresenter, GiftContract.GiftView giftView) {
        super(context, showPresenter, giftView);
        // Reassigned before attachView runs, so initGroupViews looks up the group layouts rather
        // than the base ones.
        layoutId1 = R.id.gift_group_1_ly;
        layoutId2 = R.id.gift_group_2_ly;
    }

    @Override
    public void showGiftIn(int lyId, final ShowGiftInfo info) {
        if (null == groupViews[lyId] || groupViews[lyId].getVisibility() == View.VISIBLE) {
            return;
        }

        logger.debug("showGiftLyIn, lYId: " + lyId);
        // Clears any animation still attached to the group before the new gift is bound.
        groupViews[lyId].clearAnimation();

        findViews(lyId);

        bindGiftInfo(lyId, info);

        countViews[lyId].setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        headViews[lyId].setClickable(true);
        headViews[lyId].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresenter.setFollowStateWithUser(info.senderId,false,null);
            }
        });

        // Unlike the base class, the picture is shown directly and the effects start at once, with
        // no picture animation before the count.
        pictureViews[lyId].setVisibility(View.VISIBLE);
        slideIn(lyId);
        animateCount(lyId, info.count);
    }

    @Override
    protected void animateCount(final int lyId, final int count) {
        // Each call builds fresh animator sets and posts fresh delays, so quick repeated counts
        // overlap their effects instead of restarting them.
        playContinueShow(lyId, count);
        playGiftEffects(lyId, count);
        playScatteredStarsAnim(lyId);
    }

    private void playLastStarsAnim(final int lyId) {
        // Fades the last-stars view to 0.8 alpha over 200 ms while scaling it from 0.5x to 1.5x
        // over 400 ms, starting 300 ms after the call. It ends about 700 ms after the call, hides
        // the view and fires notifyLyReset, the only place this class sends the reset notice.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(lastStarViews[lyId], "alpha", 0.0f, 0.8f);
        alphaAnim.setDuration(200);
        alphaAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(lastStarViews[lyId], "scaleX", 0.5f, 1.5f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(lastStarViews[lyId], "scaleY", 0.5f, 1.5f);
        scaleXAnim.setDuration(400);
        scaleYAnim.setDuration(400);
        scaleXAnim.setInterpolator(new DecelerateInterpolator());
        scaleYAnim.setInterpolator(new DecelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lastStarViews[lyId].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lastStarViews[lyId].setVisibility(View.GONE);
                notifyLyReset(lyId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(alphaAnim).with(scaleXAnim).with(scaleYAnim);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                animatorSet.start();
            }
        }, 300);
    }

    private void bumpCountView(final int lyId, final int count) {
        // Pops the whole digit layer the way the base class pops its count text: 3x to 0.8x in 150
        // ms, then up to 1x in 150 ms. The digits are redrawn just before the set starts, and its
        // listener does nothing.
        final AnimatorSet orgAnimatorSet = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(countLayers[lyId], "scaleX", 3, 0.8f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(countLayers[lyId], "scaleY", 3, 0.8f);
        animator1.setDuration(150);
        animator2.setDuration(150);
        orgAnimatorSet.play(animator1).with(animator2);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(countLayers[lyId], "scaleX", 0.8f, 1f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(countLayers[lyId], "scaleY", 0.8f, 1f);
        animator3.setDuration(150);
        animator4.setDuration(150);
        orgAnimatorSet.play(animator3).with(animator4).after(animator1);

        orgAnimatorSet.setInterpolator(new LinearInterpolator());
        orgAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        setCountText(lyId, count);
        orgAnimatorSet.start();
    }

    @Override
    protected void bindGiftInfo(int lyId, ShowGiftInfo info) {
        // The base method writes info.count through setCountText, which here draws the digit
        // images. The text count view then shows giftPackCount. Background styling is skipped
        // because setBackgroundStyle is empty in this class.
        super.bindGiftInfo(lyId, info);
        showCountText(lyId, info.giftPackCount);
    }

    @Override
    protected void setCountText(int lyId, int count) {
        // A zero count returns early and leaves the previous digits on screen.
        if (0 == count) {
            return;
        }
        int unit = 1;
        int showPos = 0;
        int digit = 0;
        // Walks from the units digit upward. For count 205: i=0 puts 205 % 10 / 1 = 5 at position
        // 3, and i=1 puts 205 % 100 / 10 = 0 at position 2. Then i=2 puts 205 % 1000 / 100 = 2 at
        // position 1, and i=3 hides position 0 because 205 < 1000.
        for (int i = 0; i < digitCount; i++) {
            unit = (int) Math.pow(10, i + 1);
            digit = (int) Math.pow(10, i);
            showPos = digitCount - i - 1;
            logger.debug("lyId: " + lyId + " showPos: " + showPos);
            if (count >= digit) {
                digit = count % unit / digit;
                // The null checks skip positions whose image view was not found in the layout.
                if (null != digitViews[lyId][showPos]) {
                    digitViews[lyId][showPos].setVisibility(View.VISIBLE);
                    digitViews[lyId][showPos].setImageResource(getDigitResId(digit));
                }
            } else {
                if (null != digitViews[lyId][showPos]) {
                    digitViews[lyId][showPos].setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void findViews(int lYId) {
        logger.debug("findViewById: " + lYId);
        super.findViews(lYId);
        // countLayers holds the container that bumpCountView scales. The four digit ids map in
        // order to positions 0 to 3.
        countLayers[lYId] = groupViews[lYId].findViewById(R.id.group_gift_anim_count_ly);
        digitViews[lYId][0] = (ImageView)groupViews[lYId].findViewById(R.id.group_gift_anim_1);
        digitViews[lYId][1] = (ImageView)groupViews[lYId].findViewById(R.id.group_gift_anim_2);
        digitViews[lYId][2] = (ImageView)groupViews[lYId].findViewById(R.id.group_gift_anim_3);
        digitViews[lYId][3] = (ImageView)groupViews[lYId].findViewById(R.id.group_gift_anim_4);
        slideBgViews[lYId] = (ImageView) groupViews[lYId].findViewById(R.id.group_gift_anim_slide_bg);
        scatteredViews[lYId] = groupViews[lYId].findViewById(R.id.group_gift_scattered_stars);
        lastStarViews[lYId] = groupViews[lYId].findViewById(R.id.group_gift_the_last_stars);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Two rows of digitCount entries, one row per slot, which findViews later fills.
        digitViews = new ImageView[2][];
        digitViews[0] = new ImageView[digitCount];
        digitViews[1] = new ImageView[digitCount];
        countLayers = new View[2];
        slideBgViews = new ImageView[2];
        scatteredViews = new View[2];
        lastStarViews = new View[2];
    }

    private void playGiftEffects(final int lyId, final int count) {
        bumpCountView(lyId, count);
        playLastStarsAnim(lyId);
    }

    @Override
    protected synchronized void playContinueShow(final int lyId, final int count) {
        // Sweeps the highlight image's X from -300 dp to 60 dp in 400 ms, then fades it out over
        // another 400 ms. It starts 300 ms after the call, so it finishes about 1100 ms after the
        // call and is then hidden.
        float startPos = DisplayUtil.dpToPx(context, 300.0f);
        float endPos = DisplayUtil.dpToPx(context, 60.0f);
        logger.debug("x: " + startPos);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(slideBgViews[lyId], "X", -startPos, endPos);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());

        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(slideBgViews[lyId], "alpha", 1.0f, 0.0f);
        alphaAnim.setDuration(400);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).before(alphaAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is put back to 1 because the previous run left it at 0. Since the fade
                // only starts after the slide, the slide would otherwise run invisible.
                slideBgViews[lyId].setVisibility(View.VISIBLE);
                slideBgViews[lyId].setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                slideBgViews[lyId].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the sweep when this slot has no highlight view.
                if (null == slideBgViews[lyId]) {
                    return;
                }
                animatorSet.start();
            }
        }, 300);
    }

    private void playScatteredStarsAnim(final int lyId) {
        // Grows the scattered stars from 0.4x to 1.1x over 500 ms while fading them in over 300
        // ms, starting 600 ms after the call. They are hidden again when the set ends, about 1100
        // ms after the call.
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(scatteredViews[lyId], "scaleX", 0.4f, 1.1f);
        scaleXAnim.setDuration(500);
        scaleXAnim.setInterpolator(new DecelerateInterpolator());
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(scatteredViews[lyId], "scaleY", 0.4f, 1.1f);
        scaleYAnim.setDuration(500);
        scaleYAnim.setInterpolator(new DecelerateInterpolator());
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(scatteredViews[lyId], "alpha", 0.0f, 1.0f);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logger.debug("scatteredStarsAnim, start");
                scatteredViews[lyId].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logger.debug("scatteredStarsAnim, end");
                scatteredViews[lyId].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 600);

    }

    @Override
    protected void slideIn(int lyId) {
        // Replaces the base slide-in view animation with a 300 ms alpha fade from 0 to 1. The
        // group is made visible first so the fade can be seen.
        groupViews[lyId].setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(groupViews[lyId], "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Left empty, so group banners keep their layout background and bgViews is not changed.
     */
    @Override
    protected void setBackgroundStyle(int lyId, boolean isSelf) {
        // nothing to do.
    }

    /**
     * Maps 0 to 9 to their digit drawables. Any other value falls back to the zero drawable.
     */
    private int getDigitResId(int digit) {
        int resId = R.drawable.group_gift_anim_0;
        switch (digit) {
            case 0:
                resId = R.drawable.group_gift_anim_0;
                break;
            case 1:
                resId = R.drawable.group_gift_anim_1;
                break;
            case 2:
                resId = R.drawable.group_gift_anim_2;
                break;
            case 3:
                resId = R.drawable.group_gift_anim_3;
                break;
            case 4:
                resId = R.drawable.group_gift_anim_4;
                break;
            case 5:
                resId = R.drawable.group_gift_anim_5;
                break;
            case 6:
                resId = R.drawable.group_gift_anim_6;
                break;
            case 7:
                resId = R.drawable.group_gift_anim_7;
                break;
            case 8:
                resId = R.drawable.group_gift_anim_8;
                break;
            case 9:
                resId = R.drawable.group_gift_anim_9;
                break;
        }

        return resId;
    }

    private void showCountText(int lyId, int count) {
        // Styles the text count view with a 1 dp stroke in the color_ff5519 resource color and
        // shows the pack count, for example x10 for a pack of 10.
        countViews[lyId].setStrokeColor(ViewResourceUtil.getColorById(R.color.color_ff5519));
        countViews[lyId].setStrokeWidth(DisplayUtil.dpToPx(context, 1.0f));
        countViews[lyId].setVisibility(View.VISIBLE);
        countViews[lyId].setText("x" + count);
    }
}
