/*
 * Plays one of three sequences on a single inflated layout: zxb frames, a top-rank sequence or an
 * hm sequence. The building blocks are built once at construction. Each play method wraps them in
 * a new playAnimSet carrying animListener, which forwards start and end to AnimCallback. The
 * top-rank and hm sequences share topAnimSet, which collapses the layout leftward and re-expands
 * it empty before their parts appear. playByType picks a sequence and records its type, and hide
 * resets that type.
 */
package com.vv51.vvlive.ui.show.anim.weekstar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.selfview.giftanimation.FrameAnimator;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

/**
 * 人气周星动画View
 */
public class WeekStarAnimView extends FrameLayout {
    /**
     * Inflated layout holding every image view; topAnimSet scales and fades this view as a whole,
     * so the background and all parts collapse together.
     */
    private View rootView;
    private SimpleDraweeView bgView;
    private SimpleDraweeView zxbView;
    private SimpleDraweeView topImageView;
    private SimpleDraweeView topTextView;
    private SimpleDraweeView hmImageView;
    private SimpleDraweeView hmTextView;

    private FrameAnimator zxbFrames;
    private AnimatorSet topAnimSet;
    private AnimatorSet textAnimSet;
    private AnimatorSet hmAnimSet;
    private AnimatorSet playAnimSet;

    // top rank部分需要的属性
    private String topImageUrl;
    /**
     * With topImageUrl, this is written by playTopRank and read only when textAnimSet starts, so
     * both must be set before the sequence runs.
     */
    private int topRankRes = R.drawable.week_star_top_1;

    // 动画帧时长
    private final int frameDuration = 2000;
    /**
     * Durations are in milliseconds. A top-rank run is 200 + 300 for topAnimSet, then 300 slide,
     * 300 delay and 800 scale, about 1900 ms; the hm run has the same shape.
     */
    private final int fadeOutDuration = 200;
    private final int fadeInDuration = 300;
    private final int scaleDuration = 800;

    private AnimCallback animCallback;

    // 动画开始与结束回调
    public interface AnimCallback {
        void onAnimationStart2();
        void onAnimationEnd2();
    }

    // 动画回调监听
    private AnimatorListenerAdapter animListener = new AnimatorListenerAdapter() {
        // animListener is attached only to the outer playAnimSet, so these fire once per play call
        // rather than for each inner animator.
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animCallback != null) {
                animCallback.onAnimationEnd2();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (animCallback != null) {
                animCallback.onAnimationStart2();
            }
        }
    };

    public WeekStarAnimView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public WeekStarAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeekStarAnimView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Views must be found before hideAllViews and initAnimations touch them, since the animators
     * are bound to those view objects.
     */
    private void initViews(Context context) {
        rootView = View.inflate(context, R.layout.view_week_star_anim, null);
        addView(rootView);

        setClipChildren(false);     // 允许子View绘制到边界外
        rootView.setPivotX(0);      // 使收缩的左对齐

        bgView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_bg);
        zxbView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_zxb);
        topImageView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_top_img);
        topTextView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_top_text);
        hmImageView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_hm_img);
        hmTextView = (SimpleDraweeView)rootView.findViewById(R.id.week_star_hm_text);

        // Starts with every animated part gone; bgView is not in hideAllViews, so the background
        // stays visible.
        hideAllViews();

        FrescoImageUtils.setResourceImage(bgView, R.drawable.week_star_bg);
        FrescoImageUtils.setResourceImage(hmTextView, R.drawable.week_star_hm);

        initAnimations();
    }

    private void initAnimations() {
        // zxb动画
        int[] frames = new int[16];
        frames[0] = R.drawable.week_star_zxb_1;
        frames[1] = R.drawable.week_star_zxb_2;
        frames[2] = R.drawable.week_star_zxb_3;
        frames[3] = R.drawable.week_star_zxb_4;
        frames[4] = R.drawable.week_star_zxb_5;
        frames[5] = R.drawable.week_star_zxb_6;
        frames[6] = R.drawable.week_star_zxb_7;
        frames[7] = R.drawable.week_star_zxb_8;
        frames[8] = R.drawable.week_star_zxb_9;
        frames[9] = R.drawable.week_star_zxb_10;
        frames[10] = R.drawable.week_star_zxb_11;
        frames[11] = R.drawable.week_star_zxb_12;
        frames[12] = R.drawable.week_star_zxb_13;
        frames[13] = R.drawable.week_star_zxb_14;
        frames[14] = R.drawable.week_star_zxb_15;
        frames[15] = R.drawable.week_star_zxb_16;
        zxbFrames = new FrameAnimator(frames, zxbView);
        zxbFrames.setDuration(frameDuration);
        zxbFrames.setInterpolator(new DecelerateInterpolator());
        zxbFrames.setFrameListener(new FrameAnimator.OnFrameChangeListener() {
            @Override
            public void onFrame(int frame) {
                // playZxbAnim hides zxbView first, so it reappears only once the frame animator
                // reports frame 0.
                if (frame == 0) {
                    zxbView.setVisibility(View.VISIBLE);
                }
            }
        });

        // top部分第1组动画，收缩left对齐
        PropertyValuesHolder scaleXHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f);
        PropertyValuesHolder alphaHolder1 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        // Runs on rootView with pivot X at 0, so scaleX 1 to 0 narrows the whole layout toward its
        // left edge while it fades out.
        Animator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(rootView, scaleXHolder1, alphaHolder1);
        scaleAnim.setDuration(fadeOutDuration);

        // top部分第2组动画，展开
        PropertyValuesHolder scaleXHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        // With a single end value, the animator reads the current property value as its start, so
        // this expand begins from the collapsed 0.
        PropertyValuesHolder alphaHolder2 = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        Animator fadeInAnim = ObjectAnimator.ofPropertyValuesHolder(rootView, scaleXHolder2, alphaHolder2);
        fadeInAnim.setDuration(fadeInDuration);

        topAnimSet = new AnimatorSet();
        topAnimSet.play(scaleAnim).before(fadeInAnim);
        // 展开动画开始时，隐藏所有子View
        fadeInAnim.addListener(new AnimatorListenerAdapter() {
            // Runs while rootView is at scale 0 and alpha 0, so parts left from the previous run
            // vanish unseen and the layout re-expands empty.
            @Override
            public void onAnimationStart(Animator animation) {
                hideAllViews();
            }
        });

        // top部分第3组动画，滑动
        textAnimSet = new AnimatorSet();
        // topImageView slides in from 10 dp to the left while fading from 0 to 1 over 300 ms.
        PropertyValuesHolder translationXHolder1 = PropertyValuesHolder.ofFloat("translationX",
                -ViewUtils.dpToPx(getContext(), 10), 0f);
        PropertyValuesHolder alphaHolder3 = PropertyValuesHolder.ofFloat("alpha", 0, 1.0f);
        Animator textTranslation = ObjectAnimator.ofPropertyValuesHolder(topImageView,
                translationXHolder1, alphaHolder3);
        textTranslation.setDuration(fadeInDuration);

        // top部分第4组动画，缩放
        PropertyValuesHolder scaleXHolder3 = PropertyValuesHolder.ofFloat("scaleX", 0, 1.5f, 1.0f);
        // The keyframes 0, 1.5 and 1.0 make the text overshoot to one and a half times its size
        // and then settle back.
        PropertyValuesHolder scaleYHolder3 = PropertyValuesHolder.ofFloat("scaleY", 0, 1.5f, 1.0f);
        Animator textScale = ObjectAnimator.ofPropertyValuesHolder(topTextView,
                scaleXHolder3, scaleYHolder3);
        textScale.setDuration(scaleDuration);
        textScale.setInterpolator(new DecelerateInterpolator());
        // before() starts textScale when textTranslation ends, and this delay adds 300 ms more, so
        // the pop begins 600 ms into textAnimSet.
        textScale.setStartDelay(fadeInDuration);

        textAnimSet.play(textTranslation).before(textScale);

        // 缩放开始时显示topText
        textScale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The previous run left the text at scale 1.0, so it is reset to 0 before being
                // shown to avoid a frame at full size.
                topTextView.setScaleX(0);
                topTextView.setScaleY(0);

                topTextView.setVisibility(View.VISIBLE);
            }
        });

        textAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Runs just after playTopRank has set topRankRes and topImageUrl; an empty URL
                // leaves whatever image topImageView already had.
                topImageView.setVisibility(View.VISIBLE);
                FrescoImageUtils.setResourceImage(topTextView, topRankRes);
                if (!TextFormat.isEmpty(topImageUrl)) {
                    topImageView.setImageURI(topImageUrl);
                }
            }
        });

        // hm部分
        hmAnimSet = new AnimatorSet();
        // Same shape as the top-rank parts but on hmImageView and hmTextView; hmScale sets no
        // interpolator, so it keeps the animator's default curve.
        PropertyValuesHolder translationXHolderHm = PropertyValuesHolder.ofFloat("translationX",
                -ViewUtils.dpToPx(getContext(), 10), 0f);
        PropertyValuesHolder alphaHolderHm = PropertyValuesHolder.ofFloat("alpha", 0, 1.0f);
        Animator hmTranslation = ObjectAnimator.ofPropertyValuesHolder(hmImageView,
                translationXHolderHm, alphaHolderHm);
        hmTranslation.setDuration(fadeInDuration);

        // hm部分，缩放
        PropertyValuesHolder scaleXHolderHm = PropertyValuesHolder.ofFloat("scaleX", 0, 1.5f, 1.0f);
        PropertyValuesHolder scaleYHolderHm = PropertyValuesHolder.ofFloat("scaleY", 0, 1.5f, 1.0f);
        Animator hmScale = ObjectAnimator.ofPropertyValuesHolder(hmTextView,
                scaleXHolderHm, scaleYHolderHm);
        hmScale.setDuration(scaleDuration);
        hmScale.setStartDelay(fadeInDuration);
        hmAnimSet.play(hmTranslation).before(hmScale);

        // 缩放开始时显示hmText
        hmScale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reset for the same reason as the top text, since the last run left hmTextView at
                // scale 1.0.
                hmTextView.setScaleX(0);
                hmTextView.setScaleY(0);

                hmTextView.setVisibility(View.VISIBLE);
            }
        });

        hmAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Its image is set by playHmText before the sequence starts, so here it is only
                // made visible.
                hmImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideAllViews() {
        zxbView.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
        topTextView.setVisibility(View.GONE);
        hmTextView.setVisibility(View.GONE);
        hmImageView.setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears the recorded type to INVALID, so getCurrentActiveType reports INVALID until the next
     * playByType.
     */
    public void hide() {
        setCurrentActiveType(BeautyFilters.ResultCode.INVALID);
        setVisibility(GONE);
    }

    // 播放ZXB动画
    public void playZxbAnim() {
        show();

        hideAllViews();

        // Wrapping the frame animator in a fresh set lets animListener be attached per call
        // without adding it to the shared animator.
        playAnimSet = new AnimatorSet();
        playAnimSet.play(zxbFrames.getAnimator());
        playAnimSet.addListener(animListener);
        playAnimSet.start();
    }

    // 播放Top动画
    public void playTopRank(String imageUrl, int rank) {
        show();

        // 动态设置排名图
        if (rank <= 0) rank = 1;
        // Rank is clamped to 1..3, so 0 becomes 1 and 7 becomes 3, and the switch always finds an
        // image.
        if (rank > 3) rank = 3;

        // Stored rather than applied, since textAnimSet's start listener reads them once
        // topAnimSet's 500 ms have passed.
        topImageUrl = imageUrl;
        topRankRes = R.drawable.week_star_top_1;
        switch (rank) {
            case 1:
                break;
            case 2:
                topRankRes = R.drawable.week_star_top_2;
                break;
            case 3:
                topRankRes = R.drawable.week_star_top_3;
                break;
        }

        playAnimSet = new AnimatorSet();
        // Collapse and re-expand, then the rank image slides in and the rank text pops, about 1900
        // ms in all.
        playAnimSet.play(topAnimSet).before(textAnimSet);
        playAnimSet.addListener(animListener);
        playAnimSet.start();
    }

    // 播放Hm动画
    public void playHmText(String imageUrl) {
        show();

        // Applied at once, unlike the top-rank image; hmImageView stays hidden from the expand
        // step until hmAnimSet starts.
        hmImageView.setImageURI(imageUrl);

        playAnimSet = new AnimatorSet();
        playAnimSet.play(topAnimSet).before(hmAnimSet);
        playAnimSet.addListener(animListener);
        playAnimSet.start();
    }

    public void setAnimCallback(AnimCallback callback) {
        animCallback = callback;
    }

    /**
     * 根据type类型播放人气周星动画
     *
     * @param type
     * @param nextUser 图片地址
     * @param rankID
     */
    public void playByType(int type, String nextUser, int rankID) {
        // CANCELLED plays the hm sequence with nextUser as its image URL, RETRY the top-rank
        // sequence with rankID, and OK the zxb frames. Any other type plays nothing and leaves
        // activeType unchanged.
        if (BeautyFilters.ResultCode.CANCELLED == type) {
            setCurrentActiveType(BeautyFilters.ResultCode.CANCELLED);
            playHmText(nextUser);
        } else if (BeautyFilters.ResultCode.RETRY == type) {
            setCurrentActiveType(BeautyFilters.ResultCode.RETRY);
            playTopRank(nextUser, rankID);
        } else if (BeautyFilters.ResultCode.OK == type) {
            setCurrentActiveType(BeautyFilters.ResultCode.OK);
            playZxbAnim();
        }
    }

    private int activeType = BeautyFilters.ResultCode.INVALID;

    public int getCurrentActiveType() {
        return activeType;
    }

    private void setCurrentActiveType(int type) {
        this.activeType = type;
    }
}
