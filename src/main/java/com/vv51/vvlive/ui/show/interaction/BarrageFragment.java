/*
 * Shows up to two sliding bullet-comment rows over the live room and routes bullet-screen
 * responses to them. The barrage presenter is bound with this fragment and its handler; responses
 * arrive through onEvent, go to the presenter or become toasts and a recharge dialog, and messages
 * with what 1 on the handler reach handleBulletScreen. Each message takes the first free lane,
 * gets a cached per-lane view (plain or gift-styled), and is animated across the screen. When an
 * animation ends the lane is freed and the presenter is told to resume, so the busy flags, start
 * times, speeds and user ids per lane are the shared state. setPresenter must run before gift
 * barrages arrive, because it also fetches the image cache.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.show.t.AnimatorUtil;
import com.vv51.vvlive.ui.show.barrage.BarrageImageCache;
import com.vv51.vvlive.ui.show.barrage.BarragePresenter;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.event.BulletScreenRspHolder;
import com.vv51.vvlive.ui.show.presenter.HandlerContract;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class BarrageFragment extends BaseShowFragment implements
        HandlerContract.HandlerPresenter
{
    private final int type = 1;
    // 匀速speed
    protected final double speedFactor = 150.0;
    protected DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * The handler takes the looper of the thread that builds the fragment, and its messages carry
     * a code in what: 1 renders a bullet message, 6 shows the balance toast and recharge dialog,
     * and 10003 shows a toast whose string resource id is in obj. It logs how long each dispatch
     * took.
     */
    protected Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            long t0 = System.currentTimeMillis();
            switch (msg.what)
            {
                case 1:
                    handleBulletScreen((MessageClientMessages.ClientBulletScreenRsp) msg.obj);
                    break;
                case 6:
                    ToastHelper.getInstance().showToastRes(R.string.balance_not_enough);
                    showBalanceNotEnoughDialog();
                    break;
                case 10003:
                    ToastHelper.getInstance().showToastRes((int) msg.obj);
                default:
                    break;
            }
            logger.debug((Object) ("ShowInteractionBarrageFragment " + (System.currentTimeMillis() - t0)));
        }
    };
    private RelativeLayout container;
    private float density;
    protected int measuredWidth = 0;
    protected TextView nameText;
    protected TextView wordText;
    private SimpleDraweeView headImage;
    /**
     * Per-lane arrays, indexed by lane and sized by getMaxBarrages in initDisplay. They stay null
     * until onViewCreated, which is why releaseLane checks them for null.
     */
    protected long[] startTimes;
    protected double[] speeds;
    protected long[] userIds;
    private AnimatorSet[] animators;
    /**
     * 全部的行是否繁忙状态
     */
    protected boolean[] laneBusy;
    private LayoutInflater inflater;
    /**
     * Views are cached per lane, one array for plain barrages and one for gift-styled ones, so a
     * lane may own one of each in the container.
     */
    protected View[] barrageViews;
    protected View[] newBarrageViews;
    private HandlerContract.HandlerView presenter;
    private View barrageBg;
    protected ImageView headBg;
    protected ImageView wordBg;
    protected ImageView tail;
    private BarrageImageCache barrageImageManager;

    /**
     * Overridable: the constructor and initDisplay size every per-lane array with it, and both
     * lane searches loop up to it.
     */
    public int getMaxBarrages()
    {
        return 2;
    }

    public int getLaneCount()
    {
        return 2;
    }

    /**
     * The constructor calls getMaxBarrages, so a subclass override decides the array sizes, as
     * long as it returns a constant.
     */
    public BarrageFragment()
    {
        barrageViews = new View[getMaxBarrages()];
        newBarrageViews = new View[getMaxBarrages()];
        laneBusy = new boolean[getMaxBarrages()];
        // 设置弹幕各行状态为空闲
        for (int i = 0; i < getMaxBarrages(); i++)
        {
            laneBusy[i] = false;
        }
    }

    @Override
    public void showFragment()
    {
        super.showFragment();
        presenter = BarragePresenter.getInstance();
        // Binding passes getLaneCount so the presenter knows how many rows it can fill.
        // resetBarrages then clears any rows left from an earlier showing.
        presenter.bindHandler(this, messageHandler, getLaneCount());
        resetBarrages();
    }

    @Override
    public void hideFragment()
    {
        super.hideFragment();
        resetBarrages();
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the shown barrage
     * binds again when the room starts, which posts its task on the same queue.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        if (presenter != null && isShowing())
        {
            presenter.bindHandler(this, messageHandler, getLaneCount());
        }
    }

    @Override
    public boolean isHandlerEnabled()
    {
        // With no show callback the handler counts as enabled.
        return showCallback != null ? showCallback.isShowing() : true;
    }

    /**
     * Hides both cached views, cancels the running animators and frees every lane. refreshHandler
     * is called last, so the presenter sees all lanes free.
     */
    private void resetBarrages()
    {
        for (int i = 0; i < getMaxBarrages(); i++)
        {
            if (barrageViews[i] != null)
                barrageViews[i].setVisibility(View.INVISIBLE);
            if (newBarrageViews[i] != null)
                newBarrageViews[i].setVisibility(View.INVISIBLE);
            if (animators != null && animators[i] != null)
            {
                animators[i].cancel();
                animators[i].addListener(null);
                animators[i] = null;
            }
            releaseLane(i);
        }
        if (presenter != null)
        {
            presenter.refreshHandler();
        }
    }

    private void releasePresenter()
    {
        // Runs only while the fragment is alive, and stops the presenter before clearing it. Once
        // presenter is null, later calls such as onBarrageStopped do nothing.
        if (isFragmentAlive() && presenter != null)
        {
            presenter.stopHandler();
            presenter.clearHandler();
            presenter = null;
        }
    }

    @Override
    public void setPresenter(Object presenter)
    {
        setBarragePresenter((HandlerContract.HandlerView) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        density = getResources().getDisplayMetrics().density;

        this.container = (RelativeLayout) inflater.inflate(
                R.layout.fragment_show_interaction_danmu, null);
        // A hardware layer is used for the container, while each barrage view gets a software
        // layer when it is inflated.
        this.container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        return this.container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initDisplay();
        initListeners();
    }

    @Override
    public void onDestroy()
    {
        // Lanes are reset before super.onDestroy and the presenter is released after it, so the
        // presenter is refreshed once more before being stopped and cleared.
        resetBarrages();
        super.onDestroy();
        releasePresenter();
    }

    private void initDisplay()
    {
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        startTimes = new long[getMaxBarrages()];
        speeds = new double[getMaxBarrages()];
        userIds = new long[getMaxBarrages()];
        animators = new AnimatorSet[getMaxBarrages()];
    }

    private void initListeners()
    {
    }

    private void handleBulletScreen(MessageClientMessages.ClientBulletScreenRsp msg)
    {
        // Messages are dropped unless the user is logged in. The user's own messages use the local
        // nickname and avatar, and other messages use the sender info carried in the response.
        if (getLoginManager().isLoggedIn())
        {
            if (getLoginManager().getUserInfo().getUserID().longValue() == msg.getSenderid())
            {
                addGiftBarrage(getLoginManager().getUserInfo().getNickName(), msg.getMessage(),
                        getLoginManager().getUserInfo().getUserImg(), msg.getSenderid(), msg.getAnimatid());
            }
            else
            {
                addGiftBarrage(msg.getSenderinfo().getNickname(), msg.getMessage(), 
                        msg.getSenderinfo().getUserimg(), msg.getSenderid(), msg.getAnimatid());
            }
        }
    }

    /**
     * Height is given in dp and scaled by density. With two lanes, lane 0 gets topMargin (1*49 +
     * 2*5)*density = 59dp and lane 1 gets (0*49 + 1*5)*density = 5dp, so higher lane indexes sit
     * nearer the top.
     */
    protected RelativeLayout.LayoutParams createLayoutParams(int laneIndex, int viewHeight)
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (viewHeight * density));
        params.topMargin = (int) ((getMaxBarrages() - laneIndex - 1) * 49 * density + (getMaxBarrages() - laneIndex) * 5 * density);
        return params;
    }

    protected boolean isLaneFree(int laneIndex)
    {
    	return !laneBusy[laneIndex];
    }

    protected void setLaneBusy(int laneIndex, boolean isBusy)
    {
        laneBusy[laneIndex] = isBusy;
    }

    /**
     * Plain barrage path, also used as the fallback when a gift barrage has no image bean. Returns
     * false when no lane is free.
     */
    public boolean addWordView(String name, String word, String headimg, final long uid)
    {
        // Takes the first free lane from 0 upward and marks it busy at once, before any view work
        // is done.
        int laneIndex = -1;
        for (int i = 0; i < getMaxBarrages(); i++)
        {
            if (isLaneFree(i))
            {
                laneIndex = i;

                setLaneBusy(laneIndex, true);
                break;
            }
        }
        if (laneIndex < 0)
        {
            logger.error("barrage run fail");
            // With every lane busy, the presenter is still told to resume, and the message is
            // dropped.
            onBarrageStopped();
            return false;
        }

        View view = null;
        if (barrageViews[laneIndex] == null)
        {
            view = inflater.inflate(R.layout.item_popup_word, null);
            // The view id is set to the lane index.
            view.setId(laneIndex);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            barrageViews[laneIndex] = view;
            // nameText, wordText and headImage are shared fields. They are pointed at this lane's
            // views here and then read by startAnimation's null check.
            nameText = (TextView) barrageViews[laneIndex].findViewById(R.id.user_name_tv);
            wordText = (TextView) barrageViews[laneIndex].findViewById(R.id.word_tv);
            headImage = (SimpleDraweeView) barrageViews[laneIndex].findViewById(R.id.user_head_iv);
            barrageBg = barrageViews[laneIndex].findViewById(R.id.barrage_bg_ly);
            RelativeLayout.LayoutParams params = createLayoutParams(laneIndex, 29);
            container.addView(view, params);

            nameText.setText(name);
            SpannableString spannableString = new SpannableString(word);
            BaseChatMessage.loadEmojis(getContext(), spannableString, (int) wordText.getTextSize(), wordText);
            wordText.setText(spannableString);
            if (getLoginManager().isLoggedIn() 
                    && uid == getLoginManager().getUserInfo().getUserID().longValue())
            {
                barrageBg.setBackgroundResource(R.drawable.barrage_myself_bg);
            }
            else
            {
                barrageBg.setBackgroundResource(R.drawable.barrage_others_bg);
            }
            if (headimg != null)
            {
                headImage.setImageURI(Uri.parse(headimg));
            }
            // 点击头像
            final int tempIndex = laneIndex;
            headImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    roomCallback.setFollowStateWithUser(userIds[tempIndex], false, null);
                }
            });
        }
        else
        {
            // On a reused view the child views are looked up again, and the name, text, background
            // and avatar are overwritten. The click listener set at creation stays.
            nameText = (TextView) barrageViews[laneIndex].findViewById(R.id.user_name_tv);
            wordText = (TextView) barrageViews[laneIndex].findViewById(R.id.word_tv);
            headImage = (SimpleDraweeView) barrageViews[laneIndex].findViewById(R.id.user_head_iv);
            barrageBg = barrageViews[laneIndex].findViewById(R.id.barrage_bg_ly);
            if (getLoginManager().isLoggedIn() 
                    && uid == getLoginManager().getUserInfo().getUserID().longValue())
            {
                barrageBg.setBackgroundResource(R.drawable.barrage_myself_bg);
            }
            else
            {
                barrageBg.setBackgroundResource(R.drawable.barrage_others_bg);
            }

            nameText.setText(name);
            SpannableString spannableString = new SpannableString(word);
            BaseChatMessage.loadEmojis(getContext(), spannableString, (int) wordText.getTextSize(), wordText);
            wordText.setText(spannableString);
            // A null avatar URL leaves the image from the view's earlier use in place.
            if (headimg != null)
            {
                headImage.setImageURI(Uri.parse(headimg));
            }
        }
        logger.debug((Object) ("barrage start, message: " + word));
        startAnimation(barrageViews[laneIndex], laneIndex, uid);
        return true;
    }

    /**
     * 送礼相关弹幕
     * 
     * @param aid
     *            弹幕动画ID，用于查找弹幕图片资源
     */
    public boolean addGiftBarrage(String name, String word, String headimg,
            final long uid, long aid)
    {
        long giftid = aid;
        logger.debug((Object) ("bullet  addPopupWordView giftid = " + giftid));
        // A missing bean for this animation id sends the message down the plain path at the bottom
        // of this method.
        BarrageImageCache.BarrageImageBean barrageImage = barrageImageManager.getImageBean(giftid);
        logger.debug((Object) ("bullet  addPopupWordView barrageImage = " + barrageImage));
        if (barrageImage != null)
        {
            int laneIndex = -1;
            for (int i = 0; i < getMaxBarrages(); i++)
            {
                if (isLaneFree(i))
                {
                    laneIndex = i;

                    setLaneBusy(laneIndex, true);
                    break;
                }
            }
            if (laneIndex < 0)
            {
                // Unlike addWordView, a full set of lanes returns here without logging or telling
                // the presenter to resume.
                return false;
            }

            View view = null;
            if (newBarrageViews[laneIndex] == null)
            {
                view = inflater.inflate(R.layout.item_popup_word_new, null);
                view.setId(laneIndex);
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                newBarrageViews[laneIndex] = view;
                headBg = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_head_bg);
                tail = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.barrage_tail);
                wordBg = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.word_bg);
                nameText = (TextView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_name_tv);
                wordText = (TextView) newBarrageViews[laneIndex]
                        .findViewById(R.id.word_tv);
                headImage = (SimpleDraweeView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_head_iv);
                // Gift views are 49dp tall, against 29dp for plain ones, and use the same
                // topMargin formula.
                RelativeLayout.LayoutParams params = createLayoutParams(laneIndex, 49);
                container.addView(view, params);

                // 点击头像
                final int tempIndex = laneIndex;
                headImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        roomCallback.setFollowStateWithUser(userIds[tempIndex], false, null);
                    }
                });
            }
            else
            {
                nameText = (TextView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_name_tv);
                wordText = (TextView) newBarrageViews[laneIndex]
                        .findViewById(R.id.word_tv);
                headImage = (SimpleDraweeView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_head_iv);
                headBg = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.user_head_bg);
                tail = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.barrage_tail);
                wordBg = (ImageView) newBarrageViews[laneIndex]
                        .findViewById(R.id.word_bg);
            }

            // The head, tail and middle images come from local files in the cached bean and are
            // set every time, because a reused view may have shown a different gift style.
            java.io.File headFile = barrageImage.getHeadFile();
            headBg.setImageURI(Uri.fromFile(headFile));

            java.io.File tailFile = barrageImage.getTailFile();
            tail.setImageURI(Uri.fromFile(tailFile));

            java.io.File middleFile = barrageImage.getMiddleFile();
            wordBg.setImageURI(Uri.fromFile(middleFile));

            if (barrageImage.nickFontColor == 0)
            {
                nameText.setTextColor(ViewResourceUtil
                        .getColorById(R.color.danmu_name_color_new));// 默认颜色值
            }
            else
            {
                nameText.setTextColor(barrageImage.nickFontColor);
            }

            if (barrageImage.nickShadowFontColor == 0)
            { // 昵称阴影色值为0时表示无阴影
                nameText.setShadowLayer(0, 0, 0, 0);
            }
            else
            {
                // The shadow has radius 1 and a 1px downward offset, and its color is the bean
                // value masked with 0x7fffffff.
                nameText.setShadowLayer(1, 0, 1, (barrageImage.nickShadowFontColor & 0x7fffffff));
            }

            if (barrageImage.textFontColor == 0)
            {
                wordText.setTextColor(ViewResourceUtil
                        .getColorById(R.color.color_222222));// 默认颜色值
            }
            else
            {
                wordText.setTextColor(barrageImage.textFontColor);
            }

            if (barrageImage.textShadowFontColor == 0)
            { // 文本阴影色值为0时表示无阴影
                wordText.setShadowLayer(0, 0, 0, 0);
            }
            else
            {
                wordText.setShadowLayer(1, 0, 1, (barrageImage.textShadowFontColor & 0x7fffffff));
            }

            nameText.setText(name);
            SpannableString spannableString = new SpannableString(word);
            BaseChatMessage.loadEmojis(getContext(), spannableString, (int) wordText.getTextSize(), wordText);
            wordText.setText(spannableString);

            // The bean decides whether the avatar is shown at all. When it is hidden, the headimg
            // URL is ignored.
            if (barrageImage.hasHeadIcon)
            {
                headImage.setVisibility(View.VISIBLE);
                if (headimg != null)
                {
                    headImage.setImageURI(Uri.parse(headimg));
                }
            }
            else
            {
                headImage.setVisibility(View.GONE);
            }
            this.logger.debug((Object) ("barrage start, message: " + word));
            startAnimation(newBarrageViews[laneIndex], laneIndex, uid);
            return true;
        }
        else
        {
            return addWordView(name, word, headimg, uid);
        }
    }

    @Override
    public boolean isHandlerReady(int index)
    {
        // Valid handler indexes run from 0 to getMaxBarrages() minus 1.
        return index < getMaxBarrages() && index >= 0;
    }

    @Override
    public void setHandlerEnabled(boolean enabled)
    {
    }

    public void setBarragePresenter(HandlerContract.HandlerView presenter)
    {
        this.presenter = presenter;
        // Also fetches the image cache used by addGiftBarrage, so gift messages need this call to
        // have happened first.
        barrageImageManager = BarrageImageCache.getInstance();
    }

    /**
     * 测量控件的弹幕长度，计算弹幕的速度
     */
    protected int measureBarrage(final int laneIndex, View view)
    {
        // The measured width is kept in the shared measuredWidth field, so the last barrage
        // started decides its value.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        measuredWidth = view.getMeasuredWidth();

        double realSpeed = 0.0;
        int duration = 0;
        realSpeed = speedFactor;
        // At speedFactor pixels per second, the result is the time in ms for the view to travel
        // the screen width plus its own width. With widthPixels 1080 and a measured width of 420,
        // that is 1500 / 150 * 1000 = 10000 ms, and the result is passed to AnimatorUtil.slideOut.
        duration = (int) ((displayMetrics.widthPixels + measuredWidth) / realSpeed * 1000);
        // Stores the share of that duration spent covering the screen width. For the example above
        // that is 1080 / 1500 * 10000 = 7200 ms.
        speeds[laneIndex] = ((double) displayMetrics.widthPixels / (displayMetrics.widthPixels + measuredWidth)) * duration;
        return duration;
    }

    /**
     * 弹幕停止
     */
    protected void onBarrageStopped()
    {
        if (presenter != null)
        {
            // Tells the presenter a row may be free so it can hand over the next queued message.
            presenter.startHandler();
        }
    }

    /**
     * Frees a lane and zeroes its start time, speed and user id. The presenter is told to resume
     * only while the show callback reports showing, so a hidden fragment does not pull messages.
     */
    protected void releaseLane(final int laneIndex)
    {
        setLaneBusy(laneIndex, false);
        if (showCallback != null && showCallback.isShowing())
            onBarrageStopped();
        if (startTimes != null)
        {
            startTimes[laneIndex] = 0;
        }
        if (speeds != null)
        {
            speeds[laneIndex] = 0.0;
        }
        if (userIds != null)
        {
            userIds[laneIndex] = 0;
        }
    }

    protected void startAnimation(View view, final int laneIndex, 
            final long userID)
    {
        // If the shared text views are unset or the fragment is detached, the view stays hidden
        // and the lane stays busy, because no animation will free it.
        if (nameText == null || wordText == null || getActivity() == null)
        {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Per-lane state is filled before the animation is built, and the click listeners read the
        // user id from it.
        userIds[laneIndex] = userID;
        startTimes[laneIndex] = System.currentTimeMillis();
        animators[laneIndex] = AnimatorUtil.slideOut(
                AnimatorUtil.TRANSLATE_X, view, getActivity(),
                measureBarrage(laneIndex, view), new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Only a normal end frees the lane here. resetBarrages frees lanes itself
                        // after cancelling.
                        releaseLane(laneIndex);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
    }

    /**
     * 余额不足
     */
    public void showBalanceNotEnoughDialog()
    {
        // The dialog's onSelected only dismisses it, while onCancelled dismisses it and opens the
        // recharge screen.
        NormalDialog dialog = NormalDialog.newInstance(
                getString(R.string.charge_not_enough_goldcoin_tip), getString(R.string.charge_not_enough_goldcoin),
                3);
        dialog.setListener(new NormalDialog.NormalDialogListener()
        {
            @Override
            public void onSelected(Object dialog)
            {
                dismissDialog((NormalDialog) dialog);
            }

            @Override
            public void onCancelled(Object dialog)
            {
                goRecharge((NormalDialog) dialog);
            }

            public void goRecharge(NormalDialog dialog)
            {
                dialog.dismiss();
                RechargeActivity.start(getActivity());
            }

            public void dismissDialog(NormalDialog dialog)
            {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "BalanceNotEnoughDialog");
    }
    
    /**
     * Responses are checked in order: result 0 goes to the presenter for display, and 200 switches
     * the show callback to mode 12, refreshes it and posts message 6. The shutdown flag is checked
     * before the codes 2 and 5, which post toast strings through message 10003. Any other result
     * is only logged.
     */
    public void onEvent(BulletScreenRspHolder holder)
    {
        if (!isFragmentAlive())
        {
            return;
        }
        MessageClientMessages.ClientBulletScreenRsp msg = holder.getMessage();
        if (msg.getResult() == 0)
        {
            // The presenter is expected to be bound here, since onEvent does not check it for
            // null.
            presenter.showData(holder.getMessage());
        }
        else if (200 == msg.getResult())
        {
            showCallback.setMode(12);
            showCallback.refresh();
            sendMessage(6, msg);
        }
        else if (holder.getMessage().getBulletscreenShutdown())
        {
            ToastHelper.getInstance().showToastText("已设置禁止发弹幕");
        }
        else if (2 == msg.getResult())
        {
            sendMessage(messageHandler, 10003, R.string.shut_up);
        }
        else if (5 == msg.getResult())
        {
            sendMessage(messageHandler, 10003, R.string.public_chat_illegal_words);
        }
        else
        {
            logger.error("ClientBulletScreenRspEvent fail result = " + msg.getResult());
        }
    }

    /**
     * Posts to messageHandler, so the handler cases run on its looper rather than on the event's
     * thread.
     */
    private void sendMessage(int action, Object obj)
    {
        Message msg = messageHandler.obtainMessage();
        msg.what = action;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }
    
    public LoginManager getLoginManager()
    {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }
}
