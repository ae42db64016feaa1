/*
 * Shows banner slides in two view groups that take turns, driven by a small state machine. New
 * slides arrive on sHandler as what 1. This fragment posts what 2 to itself when a slide's display
 * time ends. A slide that arrives while IDLE is bound and faded in. One that arrives during a
 * display is kept as the single pendingBanner, and later arrivals overwrite it. When a display
 * ends, a pending slide replaces the old one by sliding the old group up and out and the new group
 * in from below. Otherwise the group fades out and IDLE starts any slide that was queued
 * meanwhile.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.ui.show.banner.BannerSlide;
import com.vv51.vvlive.ui.show.barrage.BannerBarragePresenter;
import com.vv51.vvlive.ui.show.presenter.ShowGuardContract;
import com.vv51.vvlive.utils.NinePatchUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.io.File;

public class InteractionBannerFragment extends BaseShowFragment implements ShowGuardContract.ShowGuardPresenter {
    /**
     * Duration in milliseconds of every fade and slide animation.
     */
    private final int animDuration  = 300;
    private final int bannerGroups  = 2;
    /**
     * Display time in milliseconds used instead of the slide's own duration while the presenter
     * reports the guard as shown.
     */
    private final int defaultDelay  = 1500;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Every what 1 and what 2 message is handled on that thread.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 新的横幅
                    enqueueBanner((BannerSlide)msg.obj);
                    break;
                case 2: // 横幅显示完成
                    setState(BannerState.SHOW_COMPLETED);
                    break;
                default :
                    break;
            }
        }
    };

    /**
     * setState reacts only to SHOW_COMPLETED, SHOW_IN_ANIM_COMPLETED and IDLE. Any other value is
     * just recorded, which still makes enqueueBanner hold new slides as pending.
     */
    private enum BannerState {
        SHOW_IN_ANIM,
        SHOW_IN_ANIM_COMPLETED,
        SHOW_COMPLETED,
        SHOW_OUT_ANIM,
        SHOW_OUT_COMPLETED,
        IDLE
    }

    /* views */
    private ViewGroup bannerGroupOne; // banner view group 1
    private ViewGroup bannerGroupTwo; // banner view group 2
    /**
     * currentGroup is the group that the next slide is bound to and faded in. Once it is fully in,
     * swapGroups makes it nextGroup, so nextGroup then holds the visible slide.
     */
    private ViewGroup currentGroup;
    private ViewGroup nextGroup;

    /* animations */
    private BannerState state = BannerState.IDLE;

    /**
     * Holds at most one waiting slide. A newer arrival replaces an older one that has not been
     * shown yet.
     */
    private BannerSlide pendingBanner;
    private ShowGuardContract.ShowGuardView presenter;

    @Override
    public void setPresenter(Object presenter) {
        setPresenter((ShowGuardContract.ShowGuardView)presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_show_interaction_banner, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBannerGroups();
        createPresenter();
        // The groups and the presenter must exist before start, since messages can arrive from
        // then on.
        presenter.start();
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the presenter
     * posts its task again when the room starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Guards against onStart running before onViewCreated has created the presenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    private void createPresenter() {
        // The presenter gets sHandler, which is how new slides reach enqueueBanner as what 1.
        presenter = new BannerBarragePresenter(getContext(), sHandler);
    }

    private void initBannerGroups() {
        bannerGroupOne = (ViewGroup) contentView.findViewById(R.id.banner_view_group_one);
        bannerGroupTwo = (ViewGroup) contentView.findViewById(R.id.banner_view_group_two);
        // Group one starts as the group that receives the first slide.
        currentGroup = bannerGroupOne;
        nextGroup = bannerGroupTwo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the guard again when the fragment goes away, since each completed fade-in hides
        // it.
        presenter.showGuard();
    }

    /**
     * For example, when the guard is not shown and bindBanner stored 5000 in the tag, what 2 is
     * posted 5000 ms after the fade-in ends. When the guard is shown, the delay is always 1500 ms.
     */
    private long getDelay(View v)
    {
        if (presenter.isGuardShown())
        {
            return defaultDelay;
        }

        return (Long)v.getTag();
    }

    private void setState(BannerState newState)
    {
        // The state is assigned before the side effects below, so an enqueueBanner triggered from
        // them sees the new state.
        state = newState;
        switch (newState) {
            case SHOW_COMPLETED:
                if (pendingBanner != null) { // 有新消息过来，替换掉老消息
                    bindBanner(pendingBanner);
                    // After the earlier swap, nextGroup is the group still showing the old slide.
                    // It slides up and out while currentGroup, just bound to the pending slide,
                    // comes in from below.
                    fadeOutAbove(nextGroup);
                    fadeInFromBelow(currentGroup);
                    pendingBanner = null;
                }
                else { // 显示完成
                    // No newer slide is waiting, so the visible group simply fades out, and its
                    // end sets IDLE.
                    fadeOut(nextGroup);
                }
                break;

            case SHOW_IN_ANIM_COMPLETED:
                presenter.hideGuard();

                // 延迟之后，显示完成
                sHandler.sendEmptyMessageDelayed(2, getDelay(currentGroup));

                swapGroups();
                break;

            case IDLE:
                if (pendingBanner != null) {
                    // Re-entering enqueueBanner while IDLE starts the waiting slide right away.
                    // That call sets SHOW_IN_ANIM, so this branch does not run again before
                    // pendingBanner is cleared.
                    enqueueBanner(pendingBanner);
                    pendingBanner = null;
                }
                break;
        }
    }

    private void enqueueBanner(BannerSlide banner) {
        if (state == BannerState.IDLE) {
            // The state is set before the animation starts, so slides arriving during the fade-in
            // go to pendingBanner.
            setState(BannerState.SHOW_IN_ANIM);

            bindBanner(banner);
            fadeIn(currentGroup);
        }
        else {
            pendingBanner = banner;
        }
    }

    private void bindBanner(BannerSlide banner) {
        // The duration is stored even when views is null, and getDelay reads it back later.
        currentGroup.setTag(banner.getDurationMillis()); // 维持时间
        // When views is null, the group keeps its previous background and children.
        if (banner.views != null) {
            String path = getImagePath(banner); // 设置背景
            // A missing or empty image file gives a null drawable, which leaves the group without
            // a background.
            currentGroup.setBackgroundDrawable(loadNinePatch(path));
            currentGroup.clearAnimation();

            // Old children are removed first, so each group only ever holds the current slide's
            // views.
            currentGroup.removeAllViews();
            for (View view : banner.views) {
                log.info("view: " + view);
                currentGroup.addView(view);
            }
        }
    }

    private String getImagePath(BannerSlide banner) {
        return BannerBarragePresenter.BANNER_BG_DIR + banner.getImageFileName();
    }

    private NinePatchDrawable loadNinePatch(String path) {
        try {
            File f = new File(path);
            // File.length returns 0 for a file that does not exist, so both missing and empty
            // files return null here without decoding.
            if (f == null || f.length() == 0) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        Bitmap bmp = BitmapUtil.decodeFileForDisplay(getActivity(), path);
        byte[] chunk = NinePatchUtil.getChunk(bmp);
        // The nine-patch chunk is read from the decoded bitmap itself. The padding Rect is empty.
        return new NinePatchDrawable(bmp, chunk, new Rect(), null);
    }

    private void swapGroups()
    {
        // Exchanges the two group references so the group just shown becomes nextGroup and the
        // other group is free for the next bind.
        ViewGroup g = nextGroup;
        nextGroup = currentGroup;
        currentGroup = g;
    }

    private void fadeOutAbove(final View v)
    {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(animDuration);
        fadeOut.setInterpolator(new LinearInterpolator());

        // Moves the outgoing group from Y 0 to 20 dp above it while fading out. Both run for 300
        // ms with linear timing.
        ObjectAnimator animY = ObjectAnimator.ofFloat(v, "Y", 0.0f, -DisplayUtil.dpToPx(getContext(), 20.0f));
        animY.setDuration(animDuration);
        animY.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(fadeOut).with(animY);
        set.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending here sets IDLE, which starts any slide that arrived during this swap.
                setState(BannerState.IDLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        set.start();
    }

    private void fadeInFromBelow(final View v) // 从下方淡入
    {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(animDuration);
        fadeIn.setInterpolator( new LinearInterpolator());

        // The incoming group starts 20 dp below and rises to Y 0 as its alpha goes from 0 to 1.
        ObjectAnimator animY = ObjectAnimator.ofFloat(v, "Y", DisplayUtil.dpToPx(getContext(), 20.0f), 0.0f);
        animY.setDuration(animDuration);
        animY.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(fadeIn).with(animY);
        set.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The same completion state as fadeIn. It hides the guard, schedules this slide's
                // what 2 and swaps the groups.
                setState(BannerState.SHOW_IN_ANIM_COMPLETED);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }

        });
        set.start();
    }

    private void fadeOut(final View v)
    {
        // Only alpha changes here. The group stays at its position and stays VISIBLE at alpha 0.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(animDuration);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reaching IDLE starts pendingBanner if one arrived during the fade-out.
                setState(BannerState.IDLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        fadeOut.start();
    }

    private void fadeIn(final View v)
    {
        // This 1 ms animation pins Y at 0. It undoes the -20 dp offset that fadeOutAbove may have
        // left on this group.
        ObjectAnimator animY = ObjectAnimator.ofFloat(v, "Y", 0.0f, 0.0f);
        animY.setDuration(1);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(animDuration);
        fadeIn.setInterpolator(new LinearInterpolator());
        // The listener is attached to the 300 ms alpha animation, not the set, so completion waits
        // for the fade rather than the 1 ms Y reset.
        fadeIn.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setState(BannerState.SHOW_IN_ANIM_COMPLETED);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

        });

        AnimatorSet set = new AnimatorSet();
        set.play(fadeIn).with(animY);
        set.start();
    }

    /**
     * The field is set only by createPresenter. This overload leaves it unchanged, so
     * setPresenter(Object) does nothing beyond its cast.
     */
    public void setPresenter(ShowGuardContract.ShowGuardView view) {
    }
}
