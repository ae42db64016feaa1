/*
 * Drives the two on-screen gift banners, slot 0 and slot 1, each a group view found under the root
 * passed to attachView. showOrAddGift brings a hidden slot in or updates a showing one. Bringing a
 * slot in binds the sender, gift and count, slides the group in, plays the picture animation and
 * then pops the count. For a slot that is already showing, it only pops the new count. slideOut
 * takes a slot away. The listener hears removeGift when a slide-out starts, showGiftCount when it
 * ends, and selectGift whenever a count pop finishes. attachView must run before any other call,
 * because it allocates the per-slot arrays, finds the groups and loads the animations.
 */
package com.vv51.vvlive.ui.show.giftanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.ui.customview.StrokeTextView;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.presenter.GiftContract;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GiftAnimator {
    protected final Logger2 logger = Logger2.getLogger(this.getClass());
    /**
     * Receives slot events. It may be null, in which case the notify methods do nothing, and
     * setListener can swap it at any time.
     */
    protected GiftContract.GiftView listener;
    protected Context context;
    public ShowView showPresenter;
    /**
     * Per-slot view arrays of length two, indexed by slot id. findViews fills them each time a
     * gift enters a slot, not at attach time.
     */
    protected SimpleDraweeView[] pictureViews;
    protected StrokeTextView[] countViews;
    private View[] bgViews;
    protected SimpleDraweeView[] headViews;
    private TextView[] userNameViews;
    private TextView[] giftNameViews;
    protected View[] groupViews;

    /**
     * Each slot gets its own Animation instances because setAnimationListener replaces the one
     * listener an Animation holds. A shared instance would let one slot's callbacks be overwritten
     * by the other's.
     */
    private Animation[] slideInAnims = new Animation[2];
    private Animation[] slideOutAnims = new Animation[2];
    protected Animation[] continueAnims = new Animation[2];

    private View rootView;
    /**
     * Layout ids of the two slot groups. Subclasses reassign them in their constructor, so
     * initGroupViews, which runs later inside attachView, finds their own layouts.
     */
    protected int layoutId1 = R.id.gift_1_ly;
    protected int layoutId2 = R.id.gift_2_ly;

    public GiftAnimator(Context context, ShowView showPresenter, GiftContract.GiftView giftView) {
        this.context = context;
        this.showPresenter = showPresenter;
        listener = giftView;
    }

    public void setListener(GiftContract.GiftView giftView) {
        listener = giftView;
    }

    public void attachView(View root) {
        rootView = root;
        initViews();
        initGroupViews();
        loadAnimations();
    }

    protected void initViews() {
        groupViews = new View[2];
        countViews = new StrokeTextView[2];
        giftNameViews = new TextView[2];
        userNameViews = new TextView[2];
        headViews = new SimpleDraweeView[2];
        pictureViews = new SimpleDraweeView[2];
        bgViews = new View[2];
    }

    /**
     * Returns without effect when the slot has no group view or is already visible, so a second
     * call for a busy slot does not restart the banner.
     */
    public void showGiftIn(int lYId, final ShowGiftInfo info) {
        if (null == groupViews[lYId] || groupViews[lYId].getVisibility() == View.VISIBLE) {
            return;
        }

        // Child views are looked up again on every entry, so the per-slot arrays always refer to
        // this group's current children.
        findViews(lYId);

        bindGiftInfo(lYId, info);

        countViews[lYId].setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        headViews[lYId].setClickable(true);
        // Tapping the sender's avatar calls the presenter's follow-state method for that sender.
        // slideOut turns the click off again.
        headViews[lYId].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresenter.setFollowStateWithUser(info.senderId,false,null);
            }
        });

        // The slide-in and the picture animation start together. The count pop begins only when
        // the picture animation ends, as chained in playContinueShow.
        slideIn(lYId);
        playContinueShow(lYId,info.count);
    }

    protected void slideIn(int lyId) {
        groupViews[lyId].startAnimation(slideInAnims[lyId]);
        groupViews[lyId].setVisibility(View.VISIBLE);
    }

    protected void bindGiftInfo(int lYId, ShowGiftInfo info) {
        // isAnchor is true when the sender id equals the logged-in user's id. It then switches
        // both the name text and the background.
        boolean isAnchor = info.senderId == AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        setBackgroundStyle(lYId,isAnchor);

        setNameText(lYId, info.senderNickName, isAnchor);

        Uri pictureUri = Uri.parse(info.getGiftImage());
        pictureViews[lYId].setImageURI(pictureUri);

        Uri headUri = Uri.parse(info.senderUserimg);
        headViews[lYId].setImageURI(headUri);

        // The gift line is the literal character 送 followed by the unit name and the gift name.
        giftNameViews[lYId].setText("送"+info.unitName+info.giftName);
        setCountText(lYId, info.count);
    }

    protected void setCountText(int lYId, int count) {
        // A count of 5 is shown as x5.
        countViews[lYId].setText("x" + count);
    }

    /**
     * Stops any running view animation before hiding both slots. Both group views must already
     * exist from attachView.
     */
    public void hideAll() {
        for(int i=0;i<2;i++){
            groupViews[i].clearAnimation();
            groupViews[i].setVisibility(View.INVISIBLE);
        }
    }

    public synchronized void slideOut(final int lyId) {
        logger.debug("showGiftLyOut, " + lyId);
        // Only slots 0 and 1 exist. Any other id is logged and ignored.
        if (lyId < 0 || lyId > 1) {
            logger.warn("parameters is error, lyId: " + lyId);
            return;
        }


        // A slot that is not visible has already left or is leaving, so a repeated slide-out is
        // ignored.
        if (groupViews[lyId].getVisibility() != View.VISIBLE) {
            logger.warn("gift ly-" + lyId + " is run!");
            return;
        }

        if (null == getContext()) {
            logger.warn("context is null!");
            return;
        }
        // The avatar stops taking taps as soon as the exit begins.
        headViews[lyId].setClickable(false);
        // The listener is set again on each exit so it captures this slot id. At the start the
        // listener is told the slot is being removed. At the end the picture and count are hidden
        // and the listener is told to show the count.
        slideOutAnims[lyId].setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notifyLyOutStart(lyId);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != pictureViews[lyId]) {
                    pictureViews[lyId].setVisibility(View.INVISIBLE);
                }
                countViews[lyId].setVisibility(View.INVISIBLE);
                notifyLyOutEnd(lyId);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        groupViews[lyId].startAnimation(slideOutAnims[lyId]);

        // The group is marked invisible right after the exit starts, so showOrAddGift already
        // treats the slot as free while the slide-up is still playing.
        groupViews[lyId].setVisibility(View.INVISIBLE);
    }

    public synchronized void showOrAddGift(int lYId, ShowGiftInfo info) {
        // Only an INVISIBLE slot gets a fresh banner. A visible slot, or one in any other state,
        // just pops the new count.
        if (groupViews[lYId].getVisibility() == View.INVISIBLE) {
            showGiftIn(lYId, info);
        } else {
            animateCount(lYId, info.count);
        }
    }

    protected void findViews(int lYId) {
        countViews[lYId] = (StrokeTextView) groupViews[lYId].findViewById(R.id.gift_count_tv);
        giftNameViews[lYId] = (TextView)groupViews[lYId].findViewById(R.id.gift_name_tv);
        headViews[lYId] = (SimpleDraweeView) groupViews[lYId].findViewById(R.id.user_head_dv);
        pictureViews[lYId] = (SimpleDraweeView) groupViews[lYId].findViewById(R.id.gift_picture_dv);
        userNameViews[lYId] = (TextView) groupViews[lYId].findViewById(R.id.user_name_tv);
        bgViews[lYId] = groupViews[lYId].findViewById(R.id.small_gift_bg);
    }

    /**
     * Pops the count text. It scales from 3x down to 0.8x in 150 ms, then back to 1x in another
     * 150 ms, 300 ms in all at a linear rate. The new text is written and shown when the set
     * starts, and selectGift fires for the slot when it ends.
     */
    protected void animateCount(final int lyId, final int count) {
        AnimatorSet orgAnimatorSet = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(countViews[lyId], "scaleX", 3, 0.8f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(countViews[lyId], "scaleY", 3, 0.8f);
        animator1.setDuration(150);
        animator2.setDuration(150);
        orgAnimatorSet.play(animator1).with(animator2);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(countViews[lyId], "scaleX", 0.8f, 1f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(countViews[lyId], "scaleY", 0.8f, 1f);
        animator3.setDuration(150);
        animator4.setDuration(150);
        orgAnimatorSet.play(animator3).with(animator4).after(animator1);

        orgAnimatorSet.setInterpolator(new LinearInterpolator());
        orgAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                countViews[lyId].setText("x " + count);
                countViews[lyId].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyLyReset(lyId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        orgAnimatorSet.start();
        logger.info("giftanim--end>time");
    }

    protected void initGroupViews() {
        groupViews[0] = rootView.findViewById(layoutId1);
        groupViews[1] = rootView.findViewById(layoutId2);
        // Groups not drawn with hardware acceleration are given a hardware layer instead.
        if (!groupViews[0].isHardwareAccelerated()) {
            groupViews[0].setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if(!groupViews[1].isHardwareAccelerated()) {
            groupViews[1].setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void loadAnimations() {
        slideInAnims[0] = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in);
        slideInAnims[1] = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in);
        slideOutAnims[0] = AnimationUtils.loadAnimation(getContext(), R.anim.gift_slide_up_out);
        slideOutAnims[1] = AnimationUtils.loadAnimation(getContext(), R.anim.gift_slide_up_out);
        continueAnims[0] = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
        continueAnims[1] = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
    }

    // 缩放度连放连续礼物数字
    protected synchronized void playContinueShow(final int lyId, final int count) {
        // The picture is made visible, then its continue animation plays. The count pop is chained
        // to the end of that animation, so the number updates only after the picture effect. The
        // listener is replaced on each call so it captures the current slot and count.
        pictureViews[lyId].setVisibility(View.VISIBLE);

        continueAnims[lyId].setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 累加礼物数量
                animateCount(lyId, count);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        pictureViews[lyId].startAnimation(continueAnims[lyId]);
    }

    protected void setNameText(int lyId, String nick, boolean isSelf) {
        String nickName = nick;
        if (isSelf) {
            // When the sender is the logged-in user, the nickname is replaced by a fixed string
            // resource.
            nickName = getContext().getResources().getString(R.string.anchor_send_gift);
        }
        userNameViews[lyId].setText(nickName);
    }

    protected void setBackgroundStyle(int lyId, boolean isSelf) {
        int resId = R.drawable.gift_bg;
        if (isSelf) {
            resId = R.drawable.anchor_sent_gift_bg;
        }
        // The anchor's own gifts use a separate background drawable from everyone else's.
        bgViews[lyId].setBackgroundResource(resId);
    }

    private Context getContext() {
        return context;
    }

    /**
     * 当控件重置的时候响应
     */
    protected void notifyLyReset(int gId) {
        // Forwarded as selectGift with the slot id, and skipped when no listener is set.
        if (null != listener) listener.selectGift(gId);
    }

    /**
     * 滑出动画结束时响应
     */
    private void notifyLyOutEnd(int gId) {
        // Forwarded as showGiftCount with the slot id.
        if (null != listener) listener.showGiftCount(gId);
    }

    /**
     * 滑出动画开始时响应
     */
    private void notifyLyOutStart(int gId) {
        // Forwarded as removeGift with the slot id.
        if (null != listener) listener.removeGift(gId);
    }
}
