/*
 * Drives the bottom menu bar of a live room: a fixed set of image slots and a gift button whose
 * icons, visibility and click actions are rebuilt by refreshMenu from the room session, the login
 * user and the video-call state. refreshMenu hides everything, works out a few flags, then
 * applyMenuConfig asks RoomMenuButtons for a map and binds each entry into its slot; onMenuClicked
 * later runs the action stored in the clicked slot. Many EventBus handlers and the VcManager
 * observer callback trigger that rebuild. The same class also shows the free-gift countdown ring
 * with a blink animation and a new-pack dot. Registration with EventBus and VcManager happens in
 * onCreateView and is undone in onDestroyView.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.RemovableObserver;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.PointTextView;
import com.vv51.vvlive.ui.customview.RoundCountDownView;
import com.vv51.vvlive.ui.show.cameramenu.CameraSettingMenu;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.LongValueHolder;
import com.vv51.vvlive.ui.show.event.OpenRoomRspHolder;
import com.vv51.vvlive.ui.show.interaction.ShowCallbacks.InteractionPresenter;
import com.vv51.vvlive.ui.show.interaction.ShowCallbacks.InteractionView;
import com.vv51.vvlive.ui.show.interaction.action.DefaultMenuAction;
import com.vv51.vvlive.ui.show.interaction.action.InteractionAction;
import com.vv51.vvlive.ui.show.newuserguide.AnchorGiftGuideFragment;
import com.vv51.vvlive.ui.show.newuserguide.NewUserGuideDialog;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.utils.PairHolder;
import com.vv51.vvlive.utils.RoomMenuButtons;
import com.vv51.vvlive.utils.RoomUserInfoHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ShowInteractionBottomMenuFragment extends BaseShowFragment implements RemovableObserver, InteractionView
{

    /**
     * Created in onViewCreated and released in onDestroyView; setPresenter or setMenuPresenter can
     * replace it, but the DefaultMenuAction built in initViews keeps the one current at that time.
     */
    private InteractionPresenter presenter;

    private FrameLayout giftButton;
    private RelativeLayout rootLayout;
    private ImageView menuZero;
    private RoundCountDownView freeGiftCountDown;
    private PointTextView unreadPoint;
    private ImageView menuOne;
    private ImageView menuTwo;
    private ImageView menuFour;
    private ImageView menuFive;
    private ImageView menuSix;
    private ImageView newPointIcon;

    /**
     * True only between startBlinkAnimation and stopBlinkAnimation; the animator's end listener
     * reads it to decide whether to loop again.
     */
    private boolean blinking = false;
    private AnimatorSet blinkAnimator = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; the onEvent handlers use it
     * to move refreshMenu onto that thread.
     */
    private Handler handler = new Handler();
    private int pendingIndex = 0;

    /**
     * Keyed by a drawable resource id; each value pairs a slot index into menuSlots with the
     * action that slot should run.
     */
    private Map<Integer, PairHolder<Integer, InteractionAction>> menuMap;

    /**
     * Indexed by the slot numbers that RoomMenuButtons hands out; each entry holds the view for
     * that position and the action last bound to it. The list has seven entries, and positions 2
     * and 3 both hold menuTwo.
     */
    private List<PairHolder<ImageView, PairHolder<Integer, InteractionAction>>> menuSlots = new ArrayList<>();
    /**
     * Parallel to menuSlots: the view id at index i selects the action stored in menuSlots at the
     * same index.
     */
    private List<Integer> menuIds = new ArrayList<>();

    /**
     * Linear search of menuIds for the clicked view id, then runs the action at the matching
     * index. The gift-button test does not depend on the index, so the gift panel opens on the
     * first pass. If initViews has not run yet, menuIds is empty and a click does nothing.
     */
    private void onMenuClicked(int id) {
        for(int index = 0; index<menuIds.size(); ++index)
        {
            if(id == R.id.iv_show_interaction_bottom_gift){
                presenter.openGiftPanel();
                break;
            }

            if(menuIds.get(index) == id)
            {
                menuSlots.get(index).getSecond().getSecond().run();
                break;
            }
        }
    }

    /**
     * One shared listener for every slot and the gift button; the view id alone decides what runs.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMenuClicked(v.getId());
        }
    };

    @Override
    public void setPresenter(Object presenter)
    {
        // The cast fails at runtime if the object passed in is not an InteractionPresenter.
        setMenuPresenter((InteractionPresenter)presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without a parent, so the root's layout params from the XML are not applied
        // against the container.
        contentView = inflater.inflate(R.layout.fragment_show_interaction_bottom_menu, null);
        // Registration happens here and is undone in onDestroyView, so events and VC updates reach
        // only a fragment whose view exists.
        registerEventBus();
        VcManager.getInstance().registerObserver(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initViews, because the default menu action captures it.
        presenter = new ShowOrientationController(showCallback, (FragmentActivityRoot)getActivity());
        initViews();
        // Runs only after initViews, since refreshMenu writes to the views and slots found there.
        refreshMenu();  // set menu icons and status
        showManageGuide();
        queryNewPacks();
    }

    /**
     * Resets the bar to empty before a rebuild, so any button missing from the new map stays
     * hidden. The countdown ring and the new-pack dot are not touched here.
     */
    protected void hideAllMenus()
    {
        menuZero.setVisibility(View.GONE);
        menuOne.setVisibility(View.GONE);
        menuTwo.setVisibility(View.GONE);
        menuFour.setVisibility(View.GONE);
        menuFive.setVisibility(View.GONE);
        menuSix.setVisibility(View.GONE);

        unreadPoint.setVisibility(View.GONE);
        giftButton.setVisibility(View.GONE);

    }

    private void showGiftGuide()
    {
        // The send-gift guide is shown only to an anchor whose own id VcManager currently holds;
        // showOnce is given a fixed key.
        if (getUserSession().isAnchorMode() && VcManager.getInstance().hasUserId(getUserSession().getUserId())) {
            NewUserGuideDialog.showOnce(getActivity(), "new_users_guide_anchor_send_gift");
        }
    }

    private void showManageGuide()
    {
        if (getUserSession().isAnchorMode()) {
            NewUserGuideDialog.showOnce(getActivity(), "new_users_guide_manage");
        }
    }

    /**
     * Called by VcManager. Every branch that passes the first guard ends in refreshMenu; the
     * VC_STATE branches differ only in showing or dismissing the anchor gift guide.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        // Skips updates once the fragment is detached or hidden, so views are not touched when no
        // menu is on screen.
        if(!isAdded() || !isShowing()) return;
        logger.info((Object)("vcupdate: " + VcManager.getInstance().getState()));
        if ((o instanceof VcManager && arg == VcManager.VcEvent.VC_STATE))
        {

            logger.info((Object)("vcupdate VC_STATE"));
            // Only a connected call that includes the current user counts as being in the call;
            // any other state, including a connection without this user, takes the else path.
            if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED && VcManager.getInstance().hasUserId(getUserSession().getUserId()))
            {
                logger.info((Object)("vcupdate ALREADY_CONNECTED"));
                refreshMenu();
                if (getUserSession().isAnchorMode())
                {
                    showGiftGuide();
                }
            }
            else
            {
                logger.info((Object)("vcupdate else ALREADY_CONNECTED"));
                if (getUserSession().isAnchorMode()) {
                    AnchorGiftGuideFragment.dismissGuide();
                }
                refreshMenu();
            }
        }
        else
        {
          logger.info((Object)("vcupdate not VC_STATE"));
          refreshMenu();
        }
    }


    /**
     * Runs on the posting thread, as greenrobot onEvent methods do, so UI work is sent through
     * handler. onEventMainThread further down receives the same event type as well.
     */
    public void onEvent(LoginRspHolder loginRspEvent) {
        logger.info((Object)"ClientLoginRspEvent");
        // Copies the room admin list into the session only on success and only when the response
        // is about the logged-in user.
        if(loginRspEvent.getRsp().getResult()==0&&loginRspEvent.getRsp().getRoomadminsList()!=null&&loginRspEvent.getRsp().getUserinfo().getUserid()==getLoginUser().getUserInfo().getUserID()){
            getUserSession().setShutUpList(loginRspEvent.getRsp().getRoomadminsList());
        }

        // Any user in the response whose manager code maps to a patrol or super manager role is
        // recorded as a manage id, whoever that user is.
        if(loginRspEvent.getRsp().getResult() == 0 &&loginRspEvent.getRsp().hasUserinfo()&& (BeautyFilters.UserRole.fromValue(loginRspEvent.getRsp().getUserinfo().getManagerCode()) == BeautyFilters.UserRole.PATROL_MANAGER || BeautyFilters.UserRole.fromValue(loginRspEvent.getRsp().getUserinfo().getManagerCode()) == BeautyFilters.UserRole.SUPER_MANAGER)){
            getUserSession().addManageId(loginRspEvent.getRsp().getUserinfo().getUserid());
        }

        // Because && binds tighter than ||, the refresh is posted when the first four checks all
        // hold, or when the session user is a manage id, or when the audience count equals the
        // user id, whatever the result code.
        if(loginRspEvent.getRsp().getResult() == 0 &&loginRspEvent.getRsp().hasUserinfo()&& loginRspEvent.getRsp().getUserinfo().getUserid() == getUserSession().getUserId() &&getUserSession().isShutUp(getUserSession().getUserId())||getUserSession().isManageId(getUserSession().getUserId())||getUserSession().getAudienceCount()==getUserSession().getUserId()){
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshMenu();
                }
            });
        }
    }

    protected void initViews()
    {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_show_interaction_bottom_root);
        menuZero = (ImageView) contentView.findViewById(R.id.iv_menu_zero);
        unreadPoint = (PointTextView) contentView.findViewById(R.id.iv_show_interaction_bottom_unread);
        unreadPoint.setBackgroundResource(R.drawable.point_unstroke_bg);
        freeGiftCountDown = (RoundCountDownView) contentView.findViewById(R.id.rc_free_gift_tick);
        menuOne = (ImageView) contentView.findViewById(R.id.iv_menu_one);
        menuTwo = (ImageView) contentView.findViewById(R.id.iv_menu_two);
        giftButton = (FrameLayout) contentView.findViewById(R.id.iv_show_interaction_bottom_gift);
        menuFour = (ImageView) contentView.findViewById(R.id.iv_menu_four);
        menuFive = (ImageView) contentView.findViewById(R.id.iv_menu_five);
        menuSix = (ImageView) contentView.findViewById(R.id.iv_menu_six);
        newPointIcon = (ImageView)contentView.findViewById(R.id.iv_menu_knap_new_point);

        // Every slot starts with this same default action at index 0 until bindMenuItem replaces
        // it.
        DefaultMenuAction defaultMenuAction = new DefaultMenuAction(presenter);
        PairHolder<Integer, InteractionAction> actions = new PairHolder<>(0, defaultMenuAction);
        // Seven slots are created, one per index the menu builder may use. Index 3 pairs menuTwo
        // with the gift button id in menuIds.
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuZero, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuOne, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuTwo, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuTwo, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuFour, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuFive, actions));
        menuSlots.add(new PairHolder<ImageView, PairHolder<Integer, InteractionAction>>(menuSix, actions));

        menuIds.add(R.id.iv_menu_zero);
        menuIds.add(R.id.iv_menu_one);
        menuIds.add(R.id.iv_menu_two);
        menuIds.add(R.id.iv_show_interaction_bottom_gift);
        menuIds.add(R.id.iv_menu_four);
        menuIds.add(R.id.iv_menu_five);
        menuIds.add(R.id.iv_menu_six);
    }

    /**
     * Takes the slot index from the action pair and the drawable from imgId. It shows that slot's
     * view, sets the icon and shared listener, and stores the action so onMenuClicked will run it.
     * An index outside 0 to 6 throws IndexOutOfBoundsException.
     */
    private void bindMenuItem(PairHolder<Integer, InteractionAction> action, int imgId)
    {
        // Two entries with the same slot index overwrite each other, and the last one bound wins.
        PairHolder<ImageView, PairHolder<Integer, InteractionAction>> slot = menuSlots.get(action.getFirst());
        ImageView view = slot.getFirst();
        view.setVisibility(View.VISIBLE);
        view.setBackgroundResource(imgId);
        view.setOnClickListener(menuClickListener);
        slot.setSecond(action);
    }

    private UserInfo getLoginUserInfo(){
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    /**
     * Rebuilds the whole bar. The flags are captured before the branch so the asynchronous
     * callback sees the values from call time. When logged in, the menu is applied at once;
     * otherwise it is applied after the user info fetch returns.
     */
    private void refreshMenu() {
        logger.info((Object)"vcupdate getImageIdListAndPos ");
        hideAllMenus();

        // True for any video ratio other than VIDEO_TYPE_9_16.
        boolean bPortraitMode = getUserSession().getVideoRatio() != BeautyFilters.VideoRatio.VIDEO_TYPE_9_16;
        // API 21 is Android 5.0; the builder receives this as a flag.
        boolean bAbove21 = Build.VERSION.SDK_INT >= 21;

        // True when VcManager's current call includes the session user.
        boolean showContin = VcManager.getInstance().hasUserId(getUserSession().getUserId());
        logger.info((Object)("vcupdate " + showContin));

        if(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()){
            int loginUserFamily = getLoginUserInfo().getFamily();
            // Compares the user's family against a fixed set of values; only these enable the flag
            // passed to the builder.
            boolean hasPkFamily = loginUserFamily == 1003 || loginUserFamily == 1006 ||
                    loginUserFamily == 1007 ||loginUserFamily == 9001;
            applyMenuConfig(hasPkFamily, showContin, bPortraitMode, bAbove21);
        }else{
            // Until the callback fires the bar stays hidden, since hideAllMenus already ran.
            RoomUserInfoHelper.fetchUserInfo(new RoomUserInfoHelper.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    int loginUserFamily = userInfo.getFamily();
                    boolean hasPkFamily = loginUserFamily == 1003 || loginUserFamily == 1006 ||
                            loginUserFamily == 1007 ||loginUserFamily == 9001;
                    applyMenuConfig(hasPkFamily, showContin, bPortraitMode, bAbove21);
                }

                @Override
                public void onFailed() {
                    // A failed fetch still builds the menu, with the family flag forced to false.
                    applyMenuConfig(false, showContin, bPortraitMode, bAbove21);
                }
            });
        }
    }

    private void applyMenuConfig(boolean hasPkfamily, boolean showContin, boolean bPortraitMode, boolean bAbove21) {
        // The flag given to the builder is the negation of isVideoLive.
        boolean hasly = !getUserSession().isVideoLive();
        menuMap = RoomMenuButtons.getInstance().buildButtons(presenter, hasly, getUserSession().isAnchorMode(), showContin, bPortraitMode, hasPkfamily, bAbove21);

        // The gift button is shown on every rebuild, independent of the map.
        giftButton.setVisibility(View.VISIBLE);
        giftButton.setOnClickListener(menuClickListener);

        for (Map.Entry<Integer, PairHolder<Integer, InteractionAction>> entry : menuMap.entrySet())
        {
            bindMenuItem(entry.getValue(), entry.getKey());
        }

        // Sets the unread badge after binding, because hideAllMenus hid it at the start of the
        // rebuild.
        BadgeUtils.setUnreadBadge(getActivity(), unreadPoint, getRoomContext().getTotalUnread());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Closes any open camera settings popup so it is not left over after an orientation
        // change.
        CameraSettingMenu.dismissPopup();

        // refresh menu
        if(isShowing())
        {
            refreshMenu();
        }
        else
        {
            this.hideAllMenus();
        }
    }

    public void onEventMainThread(UnreadEvent unreadEvent) {
        // Passes isShowing so the badge helper can take the fragment's visibility into account.
        BadgeUtils.setUnreadBadge(getActivity(), unreadPoint, unreadEvent.getUnreadCount(), isShowing());
    }

    private FreeGiftManager getGiftData()
    {
        return getRoomGiftData().getBagSource();
    }

    /**
     * Dispatches on numeric event codes. Codes 0 and 76 slide the bar out, 1 and 77 slide it in,
     * and setFillAfter keeps the bar at the final position. Codes with no case are ignored.
     */
    @Override
    public void onEventMainThread(EventHolder holder) {

        switch (holder.code)
        {
            case 0:
                Animation pusupshow = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
                pusupshow.setFillAfter(true);
                rootLayout.startAnimation(pusupshow);
                break;

            case 1:
                Animation fadein = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                fadein.setFillAfter(true);
                rootLayout.startAnimation(fadein);
                break;

            case 4:
                hideAllMenus();
                break;

            case 5:
                refreshMenu();
                break;

            case 17:
                showCallback.showReply((ReplyInfo) holder.payload);
                break;

            case 30:
                // Forwards a fixed mode value to the show callback.
                showCallback.setMode(71);
                break;

            case 45:
                noop();
                break;

            case 47:
                checkDisplayMode();
                break;

            // Updates the countdown ring only when no free gift is ready to claim;
            // updateFreeGiftTick has already shown the full ring otherwise.
            case 49:
                if(!updateFreeGiftTick())
                {
                    // Falls back to 90 when there is no first free-gift item; otherwise the first
                    // item's Counter sets the scale.
                    int max = 90;
                    if(getGiftData().getFreeGiftItemAt(0)!=null){
                        max = getGiftData().getFreeGiftItemAt(0).Counter;
                    }
                    // The payload must be an Integer for this cast to unbox.
                    int count = (int) holder.payload;
                    // Out-of-range counts hide the ring; for example count -1, or 100 with max 90.
                    if (count < 0 || count > max)
                    {
                        freeGiftCountDown.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Given the previous check, this branch runs only when count equals max.
                        if(count >= max){
                            int finishedCount = 0;
                            if(getGiftData().getFreeGiftItems() == null || getGiftData().getFreeGifts() == null){
                                // Leaves the whole handler with the ring unchanged when the item
                                // lists are missing.
                                return;
                            }
                            for(FreeGiftItemInfo itemInfo : getGiftData().getFreeGiftItems()){
                                finishedCount = itemInfo.CountDown <= 0 ? finishedCount + 1 : finishedCount;
                            }
                            // Hides the ring when every item has CountDown at or below 0. An empty
                            // item list also counts as all finished.
                            if(finishedCount == getGiftData().getFreeGiftItems().size()){
                                    freeGiftCountDown.setVisibility(View.GONE);
                            }else{
                                freeGiftCountDown.setVisibility(View.VISIBLE);
                                // Progress is the share of the interval already elapsed. With max
                                // 90 and count 90 it is 0.
                                float progress = (max - count) / (max * 1.0f) * 100;
                                // A ring still at exactly 100 (the full value set by
                                // updateFreeGiftTick) jumps straight to the new value; any other
                                // value animates over 1000 ms.
                                if(freeGiftCountDown.getCurrProgress() == 100.0f){
                                    freeGiftCountDown.setProgress(progress);
                                }else{
                                    freeGiftCountDown.animateTo(progress, 1000);
                                }
                            }
                        }else{
                            freeGiftCountDown.setVisibility(View.VISIBLE);
                            // For example, max 90 and count 45 give (90 - 45) / 90 * 100 = 50.
                            float progress = (max - count) / (max * 1.0f) * 100;
                            if(freeGiftCountDown.getCurrProgress() == 100.0f)
                            {
                                freeGiftCountDown.setProgress(progress);
                            }
                            else
                            {
                                freeGiftCountDown.animateTo(progress, 1000);
                            }
                        }
                    }
                }
                break;

            case 69:
                updateFreeGiftTick();
                break;

            case 76:
                Animation fadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
                fadeout.setFillAfter(true);
                rootLayout.startAnimation(fadeout);
                break;

            case 77:
                Animation pushdownhide = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                pushdownhide.setFillAfter(true);
                rootLayout.startAnimation(pushdownhide);
                break;

            case 85:
                showNewPoint();
                break;
            case 86:
                hideNewPoint();
                break;
            case 87:
                queryNewPacks();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true and shows a full, blinking ring when at least one free gift has a positive
     * giftCount. If none does, it hides the ring, stops blinking and returns false. A null gift
     * list returns false without changing the ring.
     */
    protected boolean updateFreeGiftTick()
    {
        if (getGiftData().getFreeGifts() != null)
        {
            boolean showTips = false;
            for (FreeGiftInfo info : getGiftData().getFreeGifts())
            {
                if (info.giftCount > 0)
                {
                    showTips = true;
                    break;
                }
            }

            if (showTips)
            {
                freeGiftCountDown.setVisibility(View.VISIBLE);
                freeGiftCountDown.setProgress(100f);
                startBlinkAnimation();
                return showTips;
            }
            else
            {
                freeGiftCountDown.setVisibility(View.GONE);
                stopBlinkAnimation();

            }
            return showTips;
        }

        return false;
    }

    /**
     * The animator set is built once and reused. Each cycle holds full alpha for 800 ms, fades to
     * 0.1 over 1000 ms and back over 1000 ms, for 2800 ms in total. Calling this while already
     * blinking does nothing.
     */
    private void startBlinkAnimation()
    {
        if (blinkAnimator == null)
        {
            // The 1.0 to 1.0 animator changes nothing visible; it only delays the fade by 800 ms.
            ObjectAnimator t = ObjectAnimator.ofFloat(freeGiftCountDown, "alpha", 1.0f, 1.0f);
            t.setDuration(800);
            ObjectAnimator o1 = ObjectAnimator.ofFloat(freeGiftCountDown, "alpha", 1.0f, 0.1f);
            o1.setDuration(1000);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(freeGiftCountDown, "alpha", 0.1f, 1.0f);
            o2.setDuration(1000);

            blinkAnimator = new AnimatorSet();

            blinkAnimator.play(t).before(o1);
            blinkAnimator.play(o1).before(o2);

            blinkAnimator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animator)
                {

                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // Restarts the set for the next cycle only while blinking is still true.
                    if (blinking)
                    {
                        blinkAnimator.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator)
                {
                    // Restores full alpha after a cancel, so the ring is not left faded part of
                    // the way through a cycle.
                    ObjectAnimator normal = ObjectAnimator.ofFloat(freeGiftCountDown, "alpha", 1.0f, 1.0f);
                    normal.setDuration(100);
                    normal.start();
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {

                }
            });
        }

        // The guard stops start from being called again on a running set.
        if (!blinking)
        {
            blinking = true;
            blinkAnimator.start();
        }

    }

    /**
     * Clears the flag before cancel, because Animator.cancel also fires onAnimationEnd and would
     * otherwise restart the loop.
     */
    private void stopBlinkAnimation()
    {
        if (blinking)
        {
            blinking = false;
            if (blinkAnimator != null)
            {
                blinkAnimator.cancel();
            }
        }
    }

    private GiftManager getRoomGiftData()
    {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }

    private LoginManager getLoginUser()
    {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private void noop()
    {
        // do nothing
    }

    /**
     * Only logs when the ratio is not VIDEO_TYPE_9_16; nothing else changes.
     */
    protected void checkDisplayMode()
    {
        boolean bPortraitMode = getUserSession().getVideoRatio() != BeautyFilters.VideoRatio.VIDEO_TYPE_9_16;
        if(bPortraitMode){
            logger.info((Object)("enableSwitchDisplayMode"));
        }
    }

    @Override
    public void onDestroyView()
    {
        // Releases the presenter before the base class tears down the view, then drops the
        // registrations made in onCreateView.
        presenter.release();
        super.onDestroyView();
        unregisterEventBus();
        VcManager.getInstance().unregisterObserver(this);
    }

    private void registerEventBus() {
        // Checks first because greenrobot EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private RoomController getUserSession() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private RecentSessionMaster getRoomContext() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    @Override
    public boolean shouldRemove() {
        return false;
    }


    private void showNewPoint(){
        // Guards against calls before initViews has found the view or after the fragment is
        // detached; the asynchronous pack query can arrive at either time.
        if(!isAdded() || newPointIcon == null){
            return;
        }
        newPointIcon.setVisibility(View.VISIBLE);
    }

    private void hideNewPoint(){
        if(!isAdded() || newPointIcon == null){
            return;
        }
        newPointIcon.setVisibility(View.GONE);
    }

    /**
     * Runs once in onViewCreated and again for event code 87. Only replaceAll does work: it marks
     * packs as new if the lucky state is ready or any pack has getIsNew equal to 1. The other
     * loader methods are empty or return constants.
     */
    private void queryNewPacks(){
        AppCore.getInstance().getAppComponent().getGiftManager().sendGift(new PagedLoader<PackConfigInfo>() {
            @Override
            public void replaceAll(List<PackConfigInfo> dataList) {
                boolean isNew = AppCore.getInstance().getAppComponent().getGiftManager().isLuckyReady();
                if (!isNew) {
                    for (PackConfigInfo info : dataList) {
                        if (info.getIsNew() == 1) {
                            isNew = true;
                            break;
                        }
                    }
                }

                // isAdded is checked again because the reply can arrive after the fragment is
                // detached; hideNewPoint makes the same check itself.
                if ((isNew) && isAdded()) {
                    showNewPoint();
                } else {
                    hideNewPoint();
                }
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean isEmpty() {
                return true;
            }

            @Override
            public void appendAll(List<PackConfigInfo> dataList) {

            }

            @Override
            public void setPageSize(int pageSize) {

            }

            @Override
            public int getPageCount() {
                return 0;
            }

            @Override
            public void loadPage(int page, Object args) {

            }
        }, 1001);
    }

    public void setMenuPresenter(InteractionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void onEventMainThread(JiabinRspHolder msg)
    {
        if (msg.getRsp().getResult() == 0)
        {
            long userId = getUserSession().getUserId();
            // Refreshes when the current user is either the sender or the target id in a
            // successful response.
            if (msg.getRsp().getSenderid() == userId || msg.getRsp().getJiabinid() == userId)
            {
                refreshMenu();
            }
        }
    }

    public void onEventMainThread(ChangkongRspHolder msg)
    {
        logger.info((Object)("ClientChangkongRspEvent  showmenu event = " + msg.getMessage().getResult()));

        if (msg.getMessage().getResult() == 0)
        {
            long loginUserId = getUserSession().getUserId();
            logger.info((Object)("ClientChangkongRspEvent  loginUserId = " + loginUserId + " changkongid = " + msg.getMessage().getChangkongid() + "sendid = " + msg.getMessage().getSenderid()));
            // Only a successful response that names the current user triggers a rebuild; the
            // sender id is logged but not compared.
            if (msg.getMessage().getChangkongid() == loginUserId)
            {
                refreshMenu();
            }
        }
    }


    public void onEventMainThread(AddAdminRspHolder msg)
    {
        if (msg.getMessage().getResult() == 0)
        {
            long loginUserId = getUserSession().getUserId();
            // Refreshes when the current user is the admin named in the response; the delete
            // handler below does the same check.
            if (msg.getMessage().getAdminid() == loginUserId)
            {
                refreshMenu();
            }
        }
    }


    public void onEventMainThread(DeleteAdminRspHolder msg)
    {
        if (msg.getMessage().getResult() == 0)
        {
            long loginUserId = getUserSession().getUserId();
            if (msg.getMessage().getAdminid() == loginUserId)
            {
                refreshMenu();
            }
        }
    }


    public void onEventMainThread(LineCancelHolder msg)
    {
        logger.info((Object)("ClientNotifyLineCancelEvent  showmenu event = " + msg.getMessage().getResult()));
        // Any successful line cancel rebuilds the menu, whichever user it concerns.
        if (msg.getMessage().getResult() == 0)
        {
            refreshMenu();
        }
    }

    public void onEventMainThread(LineCancelRspHolder msg)
    {
        logger.info((Object)("ClientNotifyLineCancelEvent  showmenu event = " + msg.getRsp().getResult()));
        if (msg.getRsp().getResult() == 0)
        {
            refreshMenu();
        }
    }

    public void onEventMainThread(LoginRspHolder msg)
    {
        // Unlike onEvent(LoginRspHolder), this handler runs on the main thread and refreshes
        // directly for a successful login of the session user.
        if (msg.getRsp().getResult() == 0&&msg.getRsp().getUserinfo().getUserid()==getUserSession().getUserId())
        {
            refreshMenu();
        }
    }

    public void onEventMainThread(OpenRoomRspHolder msg)
    {
        if (msg.getMessage().getResult() == 0 && msg.getMessage().getUserinfo().getUserid() == getUserSession().getUserId())
        {
            refreshMenu();
        }
    }

    public void onEvent(LongValueHolder longEvent)
    {
        // Any non-null long-value event schedules a rebuild; its value is never read.
        if (longEvent != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshMenu();
                }
            });
        }
    }

}
