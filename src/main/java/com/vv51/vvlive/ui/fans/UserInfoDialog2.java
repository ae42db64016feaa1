/*
 * Shows a user's profile card in a live room as a dialog fragment: the presenter loads data and
 * calls back into the bind and update methods, which fill the header, badges, counters and the
 * role-dependent action buttons. Tapping the follows, fans or contributors tab opens a three-page
 * list by moving the content block up in 50-pixel steps driven by handler messages, and a close
 * tap or a touch on the outer area reverses it. The link-mic button follows VcManager state, which
 * the dialog observes from onResume until onDestroy. Room responses on the event bus close the
 * card when they report success for an action the current user sent. finishLoadMore must run
 * before any slide, because each slide step uses the heights it measures.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VcManager.VcEvent;
import com.vv51.vvlive.master.pk.VcManager.VcState;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvlive.master.proto.rsp.VCUserInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.adapter.FragmentPageAdapter;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.event.ShutUpRspHolder;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeMode;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the view half of the fans contract, receiving presenter callbacks, and as a
 * java.util.Observer so VcManager can push link-mic state changes that refresh the mic button.
 */
public class UserInfoDialog2 extends BaseWindowDialog implements FansContract.View2, Observer {

    private Logger2 logger;
    // topview
    private SimpleDraweeView portraitView;// 头像
    private SimpleDraweeView mvpPortraitView;// mvp头像
    private SimpleDraweeView userTypeView;// 等级
    private ImageView authVipIcon;
    private UserIdentityTextView identityView;
    private NickNameTextView nickNameView; // 用户昵称
    private TextView inkeIdText; // 映客号
    private VVDraweeView saleNumberView;// 靓号
    // fixed view
    private TextView followsCountText;//关注人数
    private TextView fansCountText;//粉丝人数
    private TextView accountInoutText; // 进场信息
    private TextView accountInoutBottomText; // 进场信息
    private TextView contributorsText;
    private ImageView diamondIcon; // 钻石
    private RelativeLayout indicatorView; // 关注、粉丝、贡献榜
    private LinearLayout accountInoutContainer, accountInoutBottomContainer, infoContainer; // 进场信息
    private RelativeLayout verifyReasonLayout;
    private TextView verifyReasonText;
    private ViewPager viewPager; // 关注、粉丝、贡献榜列表
    private LinearLayout clickView;
    private FrameLayout userInfoBottomRoot;
    private LinearLayout followsTab, fansTab, contributorsTab;
    private LinearLayout pointers, mvpLayout;
    private ImageView followsPointer, fansPointer, contributorsPointer, closeIcon;
    private TextView descriptionText; // 个性签名
    private TextView locationText; // 位置
    // operation
    private LinearLayout buttonContainer, operContainer;
    private Button btnFollow, btnPrivateChat, btnReply, btnInviteMic; // 关注、私聊、@他、连麦
    private TextView reportText, forbidText, reportButtonText, kickText;// 举报
    private ImageView familyIcon;
    private VVDraweeView medalOneView,medalTwoView;//勋章1,勋章2

    private VVDraweeView starLiveView; // 星级主播标志

    private FrameLayout blankView;// 点击空白区域
    private LinearLayout bottomContainer, animContent;// 底部弹出层
    private RelativeLayout closeButton;

    private FollowListFragment followsFragment; // 关注列表
    private FansListFragment fansFragment; // 粉丝列表
    private TopFansFragment contributorsFragment; // 贡献列表
    private ArrayList<Fragment> fragments;

    private FansContract.Presenter presenter;

    /**
     * Id of the user whose card is shown; it comes from the fragment arguments and is compared
     * with myUserId to decide between the own-card and other-user layouts.
     */
    private long userId;
    /**
     * Id of the signed-in user, read from the room controller; it is compared with userId and with
     * VcManager's user id.
     */
    private long myUserId;
    /**
     * Last profile passed to bindUserInfo; the private chat, reply and link-mic actions do nothing
     * while it is still null.
     */
    private UserInfo userInfo;
    /**
     * listOpen is flipped at once by tab taps, while listExpanded is set only by the handler after
     * each slide step, so the two can briefly disagree while a slide runs; active is what hasMore
     * returns and turns false in onDestroy.
     */
    private boolean audience, listOpen, fromTopGift, listExpanded, active;
    /**
     * infoHeight is the measured height of the info block and the total distance a slide travels;
     * topMargin is the collapsed top margin of the animated block; maxHeight and bottomMaxHeight
     * cap the pager and the bottom container while stretching; slideOffset is how far the current
     * slide has moved, reset to 0 before each slide.
     */
    private int infoHeight, topMargin, maxHeight, bottomMaxHeight, slideOffset;

    /**
     * Sets defaults only; the real user ids and flags are read from the arguments later, in
     * onViewCreated.
     */
    public UserInfoDialog2() {
        logger = Logger2.getLogger(getClass().getName());
        fragments = new ArrayList<Fragment>();
        listOpen = false;
        audience = false;
        fromTopGift = false;
        listExpanded = false;
        active = true;
        infoHeight = 0;
        topMargin = 0;
        maxHeight = 0;
        bottomMaxHeight = 0;
        slideOffset = 0;
    }

    /**
     * Packs the three values into the arguments Bundle so they survive re-creation of the
     * fragment; the keys must match the ones read back in onViewCreated, including the lower-case
     * "fromtopgift".
     */
    public static UserInfoDialog2 newInstance(long userId, boolean audience, boolean fromTopGift) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putBoolean("audience", audience);
        args.putBoolean("fromtopgift", fromTopGift);
        UserInfoDialog2 fragment = new UserInfoDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes to the event bus so the onEventMainThread handlers below receive room
        // responses while the dialog is visible; the bus is also joined in onCreate and left in
        // both onStop and onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Tells the presenter to stop before the view state is torn down, then clears active so
        // hasMore reports false from now on.
        presenter.onStop();
        active = false;
        hasMore();
        // Matches the addObserver call in onResume, so VcManager stops calling update on a
        // destroyed dialog.
        VcManager.getInstance().deleteObserver(this);
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public boolean hasMore() {
        // Reports whether the dialog is still live; it is true from onCreateView until onDestroy.
        return active;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-arms the flag each time a view is created, since onDestroy clears it.
        active = true;
        // Window features must be requested before the dialog gets its content, so this runs
        // before the layout is returned.
        setupWindow();
        // Portrait and landscape use separate layouts; both must define every view id looked up in
        // onViewCreated, or the casts that follow will get null views.
        return isPortrait() ? inflater.inflate(R.layout.dialog_myroom_userinfo, null) : inflater.inflate(R.layout.dialog_myroom_userinfo_landscape, null);
    }

    private void setupWindow(){
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(!isPortrait()){
            // In landscape the card covers the status bar, while portrait keeps the normal window
            // chrome.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getLong("userId");
        audience = getArguments().getBoolean("audience");
        fromTopGift = getArguments().getBoolean("fromtopgift");
        if (fromTopGift) {
            // Cards opened from the top gift list get a dark translucent backdrop; any other entry
            // uses a fully transparent one, so the room stays visible behind the card.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_15_black)));
        } else {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        myUserId = AppCore.getInstance().getAppComponent().getRoomController().getUserId();
        // The presenter receives this dialog twice (as view and as the second argument), the shown
        // user id as a string, the showHost link and the audience flag; it is created here, after
        // the arguments are read, so userId and audience are already set.
        presenter = new UserManagePresenter2(getActivity(), this, this, String.valueOf(userId), showHost, audience);
        blankView = (FrameLayout) view.findViewById(R.id.ll_blank);
        bottomContainer = (LinearLayout) view.findViewById(R.id.ll_bottom);
        clickView = (LinearLayout) view.findViewById(R.id.click_view);
        mvpLayout = (LinearLayout) view.findViewById(R.id.mvp_layout);
        verifyReasonLayout = (RelativeLayout) view.findViewById(R.id.ll_verify_reason);
        animContent = (LinearLayout) view.findViewById(R.id.ll_anim_content);
        accountInoutBottomText = (TextView) view.findViewById(R.id.txt_account_inout_bottom);
        accountInoutBottomContainer = (LinearLayout) view.findViewById(R.id.ll_account_inout_bottom);
        diamondIcon = (ImageView) view.findViewById(R.id.diamond);
        accountInoutContainer = (LinearLayout) view.findViewById(R.id.ll_account_inout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_attenion);
        buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        reportText = (TextView) view.findViewById(R.id.img_report);
        forbidText = (TextView) view.findViewById(R.id.txt_forbiden);
        reportButtonText = (TextView) view.findViewById(R.id.txt_report);
        kickText = (TextView) view.findViewById(R.id.txt_kick);
        closeIcon = (ImageView) view.findViewById(R.id.img_close);
        closeButton = (RelativeLayout) view.findViewById(R.id.rl_close);
        portraitView = (SimpleDraweeView) view.findViewById(R.id.user_portrait);
        mvpPortraitView = (SimpleDraweeView) view.findViewById(R.id.mvp_portrait);
        userTypeView = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
        authVipIcon = (ImageView) view.findViewById(R.id.iv_authvip);
        identityView = (UserIdentityTextView) view.findViewById(R.id.tv_title_image);
        nickNameView = (NickNameTextView) view.findViewById(R.id.txt_username);
        inkeIdText = (TextView) view.findViewById(R.id.tv_userinfo_inke_id);
        saleNumberView = (VVDraweeView) view.findViewById(R.id.sdv_sale_number);
        locationText = (TextView) view.findViewById(R.id.txt_location);
        verifyReasonText = (TextView) view.findViewById(R.id.txt_verify_reason);
        descriptionText = (TextView) view.findViewById(R.id.txt_desc);
        starLiveView = (VVDraweeView) view.findViewById(R.id.sdv_star_live);
        followsCountText = (TextView) view.findViewById(R.id.txt_follows);
        fansCountText = (TextView) view.findViewById(R.id.txt_fans);
        accountInoutText = (TextView) view.findViewById(R.id.txt_account_inout);
        contributorsText = (TextView) view.findViewById(R.id.txt_contributors);
        followsTab = (LinearLayout) view.findViewById(R.id.btn_follows);
        fansTab = (LinearLayout) view.findViewById(R.id.btn_fans);
        contributorsTab = (LinearLayout) view.findViewById(R.id.btn_contributors);
        pointers = (LinearLayout) view.findViewById(R.id.pointers);
        infoContainer = (LinearLayout) view.findViewById(R.id.info_container);
        followsPointer = (ImageView) view.findViewById(R.id.img_follows_pointer);
        fansPointer = (ImageView) view.findViewById(R.id.img_fans_pointer);
        contributorsPointer = (ImageView) view.findViewById(R.id.img_contributors_pointer);
        userInfoBottomRoot = (FrameLayout) view.findViewById(R.id.user_info_bottom_root);
        operContainer = (LinearLayout) view.findViewById(R.id.oper_container);
        indicatorView = (RelativeLayout) view.findViewById(R.id.indicator);
        btnFollow = (Button) view.findViewById(R.id.btn_follow);
        btnPrivateChat = (Button) view.findViewById(R.id.btn_private_chat);
        btnReply = (Button) view.findViewById(R.id.btn_reply);
        // The @ reply button starts hidden; only updateMicButton shows it, and only when the
        // signed-in user is VcManager's user.
        btnReply.setVisibility(View.GONE);
        btnInviteMic = (Button) view.findViewById(R.id.btn_invite_mic);
        familyIcon = (ImageView) view.findViewById(R.id.iv_family_icon);
        medalOneView = (VVDraweeView) view.findViewById(R.id.iv_medal_one);
        medalTwoView = (VVDraweeView) view.findViewById(R.id.iv_medal_two);
    }

    /**
     * Posts a bare event with code 92 and no payload; the private chat, reply and link-mic actions
     * all send it before they act.
     */
    private void postMicCommand() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 92;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Measures the info block and sets the collapsed margins and height caps first, because
        // the slide steps started by the touch and tab handlers below read infoHeight, topMargin,
        // maxHeight and bottomMaxHeight.
        finishLoadMore();
        clickView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                logger.info("clickBlank");
                // Only ACTION_DOWN acts: with the list expanded it starts a slide-down from offset
                // 0 and restores the collapsed layout, otherwise it closes the card.
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listExpanded) {
                        slideOffset = 0;
                        handler.sendEmptyMessage(123);
                        resetInfoView();
                        listOpen = false;
                    } else {
                        dismiss();
                    }
                }
                // Returning false leaves the touch unconsumed, so later events of the same gesture
                // go on to other handlers.
                return false;
            }
        });
        blankView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the blank area so it neither closes the card nor reaches
                // views beneath it.
                return true;
            }
        });
        followsFragment = FollowListFragment.newInstance(userId);
        followsFragment.setInfoDialog(this);
        fansFragment = FansListFragment.newInstance(userId);
        fansFragment.setParentDialog(this);
        contributorsFragment = TopFansFragment.newInstance(userId);
        contributorsFragment.setListener(this);
        // The list is cleared before the three pages are added, so a second call does not leave
        // duplicates; the order follows, fans, contributors gives page indices 0, 1 and 2, which
        // switchTab and TabPageListener rely on.
        fragments.clear();
        fragments.add(followsFragment);
        fragments.add(fansFragment);
        fragments.add(contributorsFragment);
        viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 keeps both neighbours of any page alive, so all three list fragments stay
        // created while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabPageListener());
        reportText.setOnClickListener(clickListener);
        forbidText.setOnClickListener(clickListener);
        kickText.setOnClickListener(clickListener);
        reportButtonText.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        btnFollow.setOnClickListener(clickListener);
        btnPrivateChat.setOnClickListener(clickListener);
        btnReply.setOnClickListener(clickListener);
        btnInviteMic.setOnClickListener(clickListener);
        followsTab.setOnClickListener(clickListener);
        fansTab.setOnClickListener(clickListener);
        contributorsTab.setOnClickListener(clickListener);
        familyIcon.setOnClickListener(clickListener);
    }


    @Override
    public void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The account number is shown from getUserIDExt, not from the internal user id.
        inkeIdText.setText(String.format(getString(R.string.format_app_account_num), userInfo.getUserIDExt() + ""));
        // When the sale-number state is not ON, the badge keeps its layout default; when it is ON,
        // a missing image URL hides and disables it.
        if (userInfo.getSaleNumberState().equals(BeautyFilters.ShortFlag.ON)) {
            if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())) {
                saleNumberView.setVisibility(View.GONE);
                saleNumberView.setEnabled(false);
            } else {
                saleNumberView.setVisibility(View.VISIBLE);
                saleNumberView.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                saleNumberView.setEnabled(true);
                // Viewing your own card links the badge to the description page, while another
                // user's card links to the sale-number page; either link is disabled when its
                // configured URL is empty.
                if (userInfo.getUserID().equals(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID())) {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        setSaleNumberLink(CfgInfoUtil.getSaleNumberDescriptionUrl());
                    }
                } else {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        setSaleNumberLink(CfgInfoUtil.getSaleNumberUrl());
                    }
                }
            }
        }
        // Same pattern as the sale-number badge, but a single description URL is used whatever
        // user is shown.
        if (userInfo.getStarLiveState().equals(BeautyFilters.ShortToggle.ON)) {
            if (TextFormat.isEmpty(CfgInfoUtil.getStarLiveImgUrl())) {
                starLiveView.setVisibility(View.GONE);
                starLiveView.setEnabled(false);
            } else {
                starLiveView.setVisibility(View.VISIBLE);
                starLiveView.setImageURI(CfgInfoUtil.getStarLiveImgUrl());
                starLiveView.setEnabled(true);
                if (TextFormat.isEmpty(CfgInfoUtil.getStarLiveDescriptionUrl())) {
                    starLiveView.setEnabled(false);
                } else {
                    starLiveView.setEnabled(true);
                    starLiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BoxWebViewActivity.launch(getActivity(),getString(R.string.star_live),CfgInfoUtil.getStarLiveDescriptionUrl());
                        }
                    });
                }
            }
        }
        nickNameView.setNickName(userInfo);
        // Asks the identity view to render this user's identity using the fixed type 5.
        identityView.showIdentity((short) 5, userInfo);
        portraitView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(),
                ImageUrlUtils.ImageSize.SMALL_IMG)));
        followsCountText.setText(TextFormat.formatCountLong(userInfo.getFollowCount()));
        // The fan total is the live fan count plus the base count; for example 120 fans and a base
        // of 1000 are formatted as 1120.
        fansCountText.setText(TextFormat.formatCountLong(userInfo.getFans() + userInfo.getFansBase()));
        // A null vote count is shown as a formatted 0 rather than being passed to formatCountLong.
        if(userInfo.getYingPiao() == null){
            contributorsText.setText(TextFormat.formatCount(0));
        }else{
            contributorsText.setText(TextFormat.formatCountLong(userInfo.getYingPiao()));
        }
        // Follow state 1 shows the followed label in grey and makes the button unclickable; any
        // other state shows the follow label in purple.
        if (userInfo.getFollowState() == 1) {
            btnFollow.setText(getString(R.string.attentioned));
            btnFollow.setTextColor(getResources().getColor(R.color.gray_c4cfcd));
            btnFollow.setClickable(false);
        } else {
            btnFollow.setText(getString(R.string.attention));
            btnFollow.setTextColor(getResources().getColor(R.color.inke_color_3_purple));
        }
    }

    /**
     * 设置用户勋章
     * @param userInfo
     */
    @Override
    public void setUserTitles(UserInfo userInfo){
        // At most two medals are shown; extra entries in the list are ignored, and a null or empty
        // list hides both medal views.
        List<UserTitleInfo> list = userInfo.getUserTitleInfoList();
        if (list != null && list.size() > 0) {
            // getWidthCount is used as the aspect ratio of each medal view, so wider titles get
            // wider views at the same height.
            float w = list.get(0).getWidthCount();
            if (list.size() > 1) {
                medalOneView.setVisibility(View.VISIBLE);
                medalOneView.setAspectRatio(w);
                medalOneView.setImageURI(list.get(0).getTitleImgUrlApp3());
                medalTwoView.setVisibility(View.VISIBLE);
                medalTwoView.setAspectRatio(list.get(1).getWidthCount());
                medalTwoView.setImageURI(list.get(1).getTitleImgUrlApp3());
            } else {
                medalOneView.setVisibility(View.VISIBLE);
                medalOneView.setAspectRatio(w);
                medalOneView.setImageURI(list.get(0).getTitleImgUrlApp3());
                medalTwoView.setVisibility(View.GONE);
            }
        } else {
            medalOneView.setVisibility(View.GONE);
            medalTwoView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the badge's click listener; the page opens with the application context and the
     * sale_number title, whichever account type chose the URL.
     */
    private void setSaleNumberLink(final String url){
        saleNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxWebViewActivity.launch(AppCore.getInstance().getContext(),AppCore.getInstance().getContext().getResources().getString(R.string.sale_number),url);
            }
        });
    }

    @Override
    public void reloadUserList() {
        // Requests the profile again with false as the second flag, where onResume passes true,
        // and passes listOpen so the presenter knows whether the lists are showing.
        presenter.requestUserInfo(String.valueOf(userId), false, listOpen);
    }

    @Override
    public void logLifecycle(String description) {
        // An empty or null signature falls back to the default describe string.
        if (!TextFormat.isEmpty(description)) {
            descriptionText.setText(description);
        } else {
            descriptionText.setText(getString(R.string.describe));
        }
    }

    @Override
    public void setMvpPortrait(String userImg) {
        // An empty URL makes the MVP block INVISIBLE rather than GONE, so it keeps its space and
        // the layout does not shift.
        if (!TextFormat.isEmpty(userImg)) {
            mvpLayout.setVisibility(View.VISIBLE);
            mvpPortraitView.setImageURI(Uri.parse(userImg));
        } else {
            mvpLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
        // Hides the MVP portrait the same way an empty URL does in setMvpPortrait.
        mvpLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLocation(String location) {
        if (!TextFormat.isEmpty(location)) {
            // The location is split on single spaces; for the four municipalities and two special
            // administrative regions in the check the first part is shown, otherwise the last
            // part, so "北京市 朝阳区" shows "北京市" while "广东省 深圳市" shows "深圳市", and a one-part value
            // shows itself.
            String[] locationArray = location.split(" ");
            String placeName;
            if (locationArray[0].equals("北京市") || locationArray[0].equals("天津市")
                    || locationArray[0].equals("重庆市") || locationArray[0].equals("上海市")
                    || locationArray[0].equals("香港特别行政区") || locationArray[0].equals("澳门特别行政区")) {
                placeName = locationArray[0];
            } else {
                placeName = locationArray[locationArray.length - 1];
            }
            locationText.setText(placeName);
        } else {
            locationText.setText(getString(R.string.no_location));
        }
    }

    @Override
    public void showKickedState(UserInfo userInfo, Integer audienceFamilyState) {
        // Hides every management entry, the operation row and the top account line, and shows the
        // bottom account line instead; only the family icon still depends on the state passed in.
        reportText.setVisibility(View.GONE);
        forbidText.setVisibility(View.GONE);
        kickText.setVisibility(View.GONE);
        reportButtonText.setVisibility(View.GONE);
        accountInoutContainer.setVisibility(View.GONE);
        operContainer.setVisibility(View.GONE);
        accountInoutBottomContainer.setVisibility(View.VISIBLE);
        updateFamilyIcon(audienceFamilyState);
    }

    private AuthorityManager getForbidHelper() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    /**
     * A null state hides the icon; of the integer states, only 1004, 1006 and 1007 show it.
     */
    private void updateFamilyIcon(Integer audienceFamilyState) {
        if (audienceFamilyState == null) {
            familyIcon.setVisibility(View.GONE);
        } else if (audienceFamilyState == 1006
                || audienceFamilyState == 1007
                || audienceFamilyState == 1004) {
            familyIcon.setVisibility(View.VISIBLE);
        } else {
            familyIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateControls(UserInfo userInfo, Integer audienceFamilyState) {
        // Nothing changes unless the user is signed in and a profile is given; the view must also
        // still be attached before the session-based permission checks run.
        UserInfo selfUserInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && userInfo != null) {
            if (isAdded()) {
                // Whether the user is already muted picks which check applies: checkTypeTwo
                // decides whether the unmute label is offered and checkTypeOne whether the mute
                // label is offered.
                if (getSession().isShutUp(userId)) {
                    if (getForbidHelper().checkTypeTwo(selfUserInfo, userInfo)) {
                        forbidText.setVisibility(View.VISIBLE);
                        forbidText.setText(R.string.relieve_forbid);
                    } else {
                        forbidText.setVisibility(View.GONE);
                    }
                } else {
                    if (getForbidHelper().checkTypeOne(selfUserInfo, userInfo)) {
                        forbidText.setVisibility(View.VISIBLE);
                        forbidText.setText(R.string.forbid_talk);
                    } else {
                        forbidText.setVisibility(View.GONE);
                    }
                }
                // A passed kick check shows the kick entry; this method never hides it, so it
                // keeps whatever visibility it already had.
                if (getForbidHelper().checkTypeFour(selfUserInfo, userInfo)) {
                    kickText.setVisibility(View.VISIBLE);
                }
                // The report entry appears if any of the three authority checks passes for the
                // signed-in user; the plain report button is always shown here.
                if (getForbidHelper().checkNineteen(selfUserInfo) || getForbidHelper().checkSeventeen(selfUserInfo) || getForbidHelper().checkEighteen(selfUserInfo)) {
                    reportText.setVisibility(View.VISIBLE);
                }
                reportButtonText.setVisibility(View.VISIBLE);
            }
            updateFamilyIcon(audienceFamilyState);
            accountInoutContainer.setVisibility(View.VISIBLE);
            operContainer.setVisibility(View.VISIBLE);
            accountInoutBottomContainer.setVisibility(View.GONE);
            btnReply.setVisibility(View.GONE);
            btnInviteMic.setVisibility(View.VISIBLE);
            // Runs last on purpose: it can hide the report and mute entries and swap the mic and
            // reply buttons, overriding what the permission checks above just set.
            updateMicButton();
        }
    }

    /**
     * The mic button has four outcomes: the signed-in user is VcManager's user, so reply shows and
     * mic, report and mute hide; link-mic is idle, so the mic button is enabled; this card's user
     * is the one in the session, so a waiting or in-progress label is shown disabled; or another
     * user holds it, so the enabled mic button is shown again.
     */
    private void updateMicButton() {
        if (myUserId == VcManager.getInstance().getUserId()) {
            btnReply.setVisibility(View.VISIBLE);
            btnInviteMic.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            forbidText.setVisibility(View.GONE);
        } else {
            if ((VcManager.getInstance().getState() == VcState.IDLE)) {
                btnInviteMic.setText(R.string.connect_mic);
                btnInviteMic.setEnabled(true);
                btnInviteMic.setClickable(true);
                btnInviteMic.setTextColor(getResources().getColor(R.color.connect_mic));
            } else if (userId == VcManager.getInstance().getUserId()) {
                // CONNECTING and RECOVERY both show the waiting label; any other non-idle state
                // for this user shows the connected label.
                if (VcManager.getInstance().getState() == VcState.CONNECTING || VcManager.getInstance().getState() == VcState.RECOVERY) {
                    btnInviteMic.setText(R.string.wait_connect_mic);
                    btnInviteMic.setEnabled(false);
                    btnInviteMic.setClickable(false);
                    btnInviteMic.setTextColor(getResources().getColor(R.color.gray_c4cfcd));
                } else {
                    btnInviteMic.setText(R.string.connect_mic_ing);
                    btnInviteMic.setEnabled(false);
                    btnInviteMic.setClickable(false);
                    btnInviteMic.setTextColor(getResources().getColor(R.color.gray_c4cfcd));
                }
            } else {
                btnReply.setVisibility(View.GONE);
                btnInviteMic.setVisibility(View.VISIBLE);
                btnInviteMic.setText(R.string.connect_mic);
                btnInviteMic.setEnabled(true);
                btnInviteMic.setClickable(true);
                btnInviteMic.setTextColor(getResources().getColor(R.color.connect_mic));
            }
        }
    }

    @Override
    public void showDefaultControls() {
        // The layout used when no role-based controls apply: only the report button, the top
        // account line and the operation row stay visible, and the mic, reply and family entries
        // are hidden.
        reportText.setVisibility(View.GONE);
        forbidText.setVisibility(View.GONE);
        kickText.setVisibility(View.GONE);
        reportButtonText.setVisibility(View.VISIBLE);
        accountInoutContainer.setVisibility(View.VISIBLE);
        operContainer.setVisibility(View.VISIBLE);
        accountInoutBottomContainer.setVisibility(View.GONE);
        btnReply.setVisibility(View.GONE);
        btnInviteMic.setVisibility(View.GONE);
        familyIcon.setVisibility(View.GONE);
    }

    @Override
    public void updateForbidButton(boolean hasViceSpeakerAuth) {
        reportText.setVisibility(View.GONE);
        // The mute label can only be chosen while the fragment is attached, because the session's
        // mute list is read through getSession; when detached the entry is shown with its existing
        // text.
        if (hasViceSpeakerAuth) {
            forbidText.setVisibility(View.VISIBLE);
            if (isAdded()) {
                if (getSession().isShutUp(userId)) {
                    forbidText.setText(R.string.relieve_forbid);
                } else {
                    forbidText.setText(R.string.forbid_talk);
                }
            }
        } else {
            forbidText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onresume-->m_bOpenList-->" + listOpen);
        // Requests the profile on every resume, so returning to the card refreshes it, and passes
        // listOpen so an open list can be kept in step.
        presenter.requestUserInfo(String.valueOf(userId), true, listOpen);
        // Extra data is loaded only when the signed-in user is VcManager's user and the card was
        // not opened from the top gift list; its result arrives through finishLoadMore.
        if (myUserId == VcManager.getInstance().getUserId()&&!fromTopGift) {
            presenter.loadMore(getSession().getLiveId(), myUserId, userId);
        }
        // Registered here and removed in onDestroy; java.util.Observable ignores an observer it
        // already holds, so repeated resumes do not register the card twice.
        VcManager.getInstance().addObserver(this);
    }

    @Override
    public void finishLoadMore() {
        // Measures the info block with no size limits, so getMeasuredHeight gives its natural
        // height, which is how far a slide moves.
        infoContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoContainer.measure(widthSpec, heightSpec);
        infoHeight = infoContainer.getMeasuredHeight();
        if(isPortrait()){
            // The collapsed top margin puts the animated block just below the info block plus an
            // orientation-specific gap; for example, an info height of 180 and a gap of 20 give a
            // margin of 200.
            topMargin = infoHeight + getResources().getDimensionPixelOffset(R.dimen.margin_dis);
        }else{
            topMargin = infoHeight + getResources().getDimensionPixelOffset(R.dimen.margin_dis_landscape);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animContent.getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        animContent.setLayoutParams(params);
        // The caps for the pager and the bottom container also depend on orientation, and
        // stretchBottom reads them on every step.
        if(isPortrait()){
            bottomMaxHeight = getResources().getDimensionPixelOffset(R.dimen.bottom_maxheight);
            maxHeight = getResources().getDimensionPixelOffset(R.dimen.maxheight);
        }else{
            bottomMaxHeight = getResources().getDimensionPixelOffset(R.dimen.bottom_maxheight_landscape);
            maxHeight = getResources().getDimensionPixelOffset(R.dimen.maxheight_landscape);
        }
    }

    @Override
    public void updateSendNumber(Long sendNumber) {
        // Your own card writes to the bottom account line, which is the one left visible for it,
        // while another user's card writes to the top one; a null count is shown as "0".
        if (userId == myUserId) {
            if (sendNumber != null) {
                String sendNumberFormat = TextFormat.formatCountLong(sendNumber);
                accountInoutBottomText.setText(String.format(getString(R.string.sendNumber), sendNumberFormat));
            } else {
                accountInoutBottomText.setText(String.format(getString(R.string.sendNumber), 0 + ""));
            }
        } else {
            if (sendNumber != null) {
                String sendNumberFormat = TextFormat.formatCountLong(sendNumber);
                accountInoutText.setText(String.format(getString(R.string.sendNumber), sendNumberFormat));
            } else {
                accountInoutText.setText(String.format(getString(R.string.sendNumber), 0 + ""));
            }
        }
    }

    @Override
    public void updateLevelBadge(UserInfo userInfo){
        // When both the level name and the auth name are null, the badge and reason row are left
        // exactly as they were.
        if (userInfo.getLevelName() != null || userInfo.getVipAuthName() != null) {
            String levelName = userInfo.getLevelName();
            String verifyInfo = userInfo.getVipAuthName();
            // Empty strings count as missing here, so both empty hides the badge and the reason
            // row.
            if (TextFormat.isEmpty(levelName) && TextFormat.isEmpty(verifyInfo)) {
                userTypeView.setVisibility(View.GONE);
                verifyReasonLayout.setVisibility(View.GONE);
            } else {
                userTypeView.setVisibility(View.VISIBLE);
                verifyReasonLayout.setVisibility(View.VISIBLE);
                // Without auth info the level image and level text are used and the auth icon
                // hidden; with it, the VIP image, the auth icon and the auth reason are used. A
                // null image URL in either branch leaves the badge image and text unchanged,
                // though the views are already visible.
                if (TextFormat.isEmpty(verifyInfo)) {
                    //此人非认证用户
                    if (userInfo.getLevelImgUrl() != null) {
                        userTypeView.setImageURI(Uri.parse(userInfo.getLevelImgUrl()));
                        authVipIcon.setVisibility(View.GONE);
                        verifyReasonText.setText(String.format(getString(R.string.my_level), levelName));
                    }
                } else {
                    //此人为认证用户，显示认证图标和认证理由
                    if (userInfo.getVipImgUrl() != null) {
                        userTypeView.setImageURI(Uri.parse(userInfo.getVipImgUrl()));
                        authVipIcon.setVisibility(View.VISIBLE);
                        verifyReasonText.setText(String.format(getString(R.string.verify_info), verifyInfo));
                    }
                }
            }
        }

    }

    /**
     * Runs once per handler message 122: each call moves the block up 50 pixels and reschedules
     * itself 5 ms later until it has moved infoHeight. With infoHeight 180 the margins go
     * topMargin minus 50, 100 and 150, then the fourth call snaps to minus 180 and finishes.
     */
    private void slideUp() {
        // All three lists show loading and hide their content while the block moves; they are
        // shown again only once the slide reaches its end.
        followsFragment.showLoading();
        fansFragment.showLoading();
        contributorsFragment.showLoading();
        followsFragment.hideList();
        fansFragment.hideList();
        contributorsFragment.hideList();
        logger.info("MyAudienceInfoDialog_move UP");
        // If infoHeight is 0 or the slide is already complete, this step does nothing and posts no
        // further message.
        if (slideOffset < infoHeight) {
            // moveUp
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animContent.getLayoutParams();
            slideOffset += 50;
            if (slideOffset >= infoHeight) {
                slideOffset = infoHeight;
                params.setMargins(0, topMargin - slideOffset, 0, 0);
                animContent.setLayoutParams(params);
                stretchBottom(true);
                animContent.getParent().requestLayout();
                // Drops any step still queued so the finished slide is not nudged again, then
                // turns off the root activity's loading indicator.
                handler.removeMessages(122);
                AppCore.getInstance().getRootActivity().showLoading(false, 0);
                followsFragment.hideLoading();
                fansFragment.hideLoading();
                contributorsFragment.hideLoading();

                // With no network, every list shows its error view in place of data, and the lists
                // are still made visible.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    followsFragment.showErrorView(true);
                    fansFragment.showErrorView(true);
                    contributorsFragment.showError(true);
                }
                followsFragment.showList();
                fansFragment.showList();
                contributorsFragment.showList();
            } else {
                params.setMargins(0, topMargin - slideOffset, 0, 0);
                animContent.setLayoutParams(params);
                animContent.getParent().requestLayout();
                stretchBottom(true);
                handler.sendEmptyMessageDelayed(122, 5);
            }
        }
    }

    /**
     * Each expand step grows the pager by 130 pixels up to maxHeight and shrinks the bottom
     * container by 50 pixels down to 0; each collapse step does the reverse, with the pager
     * floored at 0 and the bottom container capped at bottomMaxHeight.
     */
    private void stretchBottom(boolean stretch) {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
        if (stretch) {
            logger.info("MyAudienceInfoDialog_stretch");
            params1.height += 130;
            if (params1.height > maxHeight) {
                params1.height = maxHeight;
            }
            params2.height -= 50;
            if (params2.height < 0) {
                params2.height = 0;
            }
        } else {
            logger.info("MyAudienceInfoDialog_unstretch");
            params1.height -= 130;
            if (params1.height < 0) {
                params1.height = 0;
            }
            params2.height += 50;
            if (params2.height > bottomMaxHeight) {
                params2.height = bottomMaxHeight;
            }
        }
        viewPager.setLayoutParams(params1);
        bottomContainer.setLayoutParams(params2);
    }

    /**
     * Driven by handler message 123, with the caller resetting slideOffset to 0 first; the block
     * starts from topMargin minus infoHeight and moves down 50 pixels per step.
     */
    private void slideDown() {
        // Lists are hidden for the whole collapse and are not shown again here; the next slideUp
        // shows them.
        followsFragment.hideList();
        fansFragment.hideList();
        contributorsFragment.hideList();
        if (slideOffset < infoHeight) {
            // moveDown
            logger.info("MyAudienceInfoDialog_moveDown");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animContent.getLayoutParams();
            slideOffset += 50;
            // Once that margin reaches topMargin, the content snaps to topMargin and no further
            // step is posted. With infoHeight 180, the steps give gap + 50, gap + 100 and gap + 150,
            // and the fourth step snaps, mirroring the four expand steps.
            if (topMargin - infoHeight + slideOffset >= topMargin) {
                params.setMargins(0, topMargin, 0, 0);
                animContent.setLayoutParams(params);
                stretchBottom(false);
                handler.removeMessages(123);
            } else {
                params.setMargins(0, topMargin - infoHeight + slideOffset, 0, 0);
                animContent.setLayoutParams(params);
                stretchBottom(false);
                handler.sendEmptyMessageDelayed(123, 5);
            }
        }
    }

    /**
     * Restores the collapsed layout at once while the slide-down runs: the info block and diamond
     * come back, the tab indicator and pointers hide, and the close icon goes back from back-arrow
     * to close.
     */
    private void resetInfoView() {
        infoContainer.setVisibility(View.VISIBLE);
        // Your own card keeps the top account line hidden, since updateSendNumber writes to the
        // bottom line for it.
        if (userId == myUserId) {
            accountInoutContainer.setVisibility(View.GONE);
        } else {
            accountInoutContainer.setVisibility(View.VISIBLE);
        }
        diamondIcon.setVisibility(View.VISIBLE);
        userInfoBottomRoot.setVisibility(View.VISIBLE);
        pointers.setVisibility(View.GONE);
        closeIcon.setImageResource(R.drawable.room_user_info_close);
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * A Handler made with no looper argument runs on the looper of the thread that creates the
     * fragment; messages 122 and 123 each run one slide step and then set listExpanded, so the
     * flag changes after the first step of a slide.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 122: // slide up
                    slideUp();
                    listExpanded = true;
                    break;
                case 123: // slide down
                    slideDown();
                    listExpanded = false;
                    break;
            }
        }

    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every clickable view registered in onActivityCreated ends up here and is told apart
            // by its view id; ids not listed do nothing.
            switch (v.getId()) {
                case R.id.img_report:
                    logger.info("click-->showManageDialog");
                    presenter.showManageDialog();
                    break;
                case R.id.txt_forbiden:
                    // The forbid action receives the button's current label, which is either the
                    // mute or the unmute string, so the presenter can tell which way to act.
                    presenter.onForbidAction(forbidText.getText().toString());
                    break;
                case R.id.txt_kick:
                    presenter.showKickOutDialog();
                    break;
                case R.id.txt_report:
                    presenter.showReportDialog();
                    break;
                case R.id.rl_close:
                    logger.info("click-->rl_close");
                    // Same behaviour as a blank-area touch: collapse the list when it is expanded,
                    // otherwise close the card.
                    if (listExpanded) {
                        slideOffset = 0;
                        handler.sendEmptyMessage(123);
                        resetInfoView();
                        listOpen = false;
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.btn_follow:
                    logger.info("click-->btn_follow");
                    // Holds the room's live id despite its name; the report is given the signed-in
                    // user, the shown user and that live id.
                    long userID = AppCore.getInstance().getAppComponent().getRoomController().getLiveId();
                    EventReporter.reportRoomUserCardAddFriend(myUserId, userId, userID);
                    presenter.clickAttention(btnFollow);
                    break;
                case R.id.btn_private_chat:
                    logger.info("click-->btn_private_chat");
                    EventReporter.reportRoomUserCardPrivateChat(myUserId, userId);
                    // Event 93 is posted even when the profile has not loaded; the mic command,
                    // dismissal and chat opening follow only once userInfo is set.
                    EventBusManager.getInstance().postEvent(new EventHolder(93));
                    if (userInfo != null) {
                        postMicCommand();
                        dismiss();
                        // When opened from the top gift list, the chat goes through the presenter;
                        // otherwise through showHost, or, for a card without one (opened from
                        // another card's lists), through event 18 to the room.
                        if (fromTopGift) {
                            presenter.openPrivateChat();
                        } else if (showHost != null) {
                            showHost.addReply(userId, userInfo.getNickName(), 2);
                        } else {
                            postEvent(18, PrivateChatActivity.createChatArguments(userId, 0, userInfo.getNickName(), 2, getClass().getSimpleName()));
                        }
                    }
                    break;
                case R.id.btn_reply:
                    logger.info("click-->btn_reply");
                    EventReporter.reportRoomUserCardAt(myUserId, userId);
                    EventBusManager.getInstance().postEvent(new EventHolder(93));
                    if (userInfo != null) {
                        postMicCommand();
                        dismiss();
                        // Without a showHost the card just closes and the reply target is not
                        // passed anywhere.
                        if (showHost != null) {
                            showHost.onReplyReceived(new ReplyInfo(userInfo.getNickName(), userInfo.getUserID()));
                        }
                    }
                    break;
                case R.id.btn_invite_mic:
                    // Posts the mic command and event 93 before connectMic runs its checks, so
                    // both are sent even when connectMic returns early.
                    postMicCommand();
                    EventBusManager.getInstance().postEvent(new EventHolder(93));
                    connectMic();
                    break;
                case R.id.btn_follows:
                    logger.info("click-->followList");
                    switchTab(0, followsPointer);
                    break;
                case R.id.btn_fans:
                    logger.info("click-->fansList");
                    switchTab(1, fansPointer);
                    break;
                case R.id.btn_contributors:
                    logger.info("click-->sendgiftsList");
                    switchTab(2, contributorsPointer);
                    break;
                case R.id.iv_family_icon:
                    presenter.showFamilyDialog();
                    break;
                default:
                    break;
            }
        }
    };

    private void connectMic() {
        // Rapid repeat taps are dropped before any check or event is sent.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (ConfigManager.getInstance().isConnectMicSupported()) {
            ToastHelper.getInstance().showToastRes(R.string.your_phone_not_support_connect_mic);
            return;
        }
        // A new link-mic request is allowed only while VcManager is idle; any other state shows
        // the cannot-connect toast.
        if (VcManager.getInstance().getState() != VcState.IDLE) {
            ToastHelper.getInstance().showToastRes(R.string.cannot_connect_mic_more);
            return;
        }
        if (userInfo != null) {
            // Copies the id, nickname and portrait of the shown user into the request with the
            // default voice mode, then posts it as the payload of event 50.
            VCUserInfo vcUserInfo = new VCUserInfo();
            vcUserInfo.setUserID(userInfo.getUserID());
            vcUserInfo.setNickName(userInfo.getNickName());
            vcUserInfo.setUserImg(userInfo.getUserImg());
            vcUserInfo.result = VoiceChangeMode.DEFAULT;
            EventHolder eventHolder = new EventHolder();
            eventHolder.code = 50;
            eventHolder.payload = vcUserInfo;
            EventBusManager.getInstance().postEvent(eventHolder);
            // Uses the state-loss-tolerant dismiss, so closing does not throw if the host's state
            // has already been saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Keeps exactly one tab pointer visible, matching the page index order set in
     * onActivityCreated; swiping and tab taps both end up here.
     */
    class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Indices outside 0 to 2 leave the pointers unchanged; with three pages that case does not
         * occur.
         */
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    followsPointer.setVisibility(View.VISIBLE);
                    fansPointer.setVisibility(View.INVISIBLE);
                    contributorsPointer.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    fansPointer.setVisibility(View.VISIBLE);
                    contributorsPointer.setVisibility(View.INVISIBLE);
                    followsPointer.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    contributorsPointer.setVisibility(View.VISIBLE);
                    fansPointer.setVisibility(View.INVISIBLE);
                    followsPointer.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    /**
     * A tap on the tab already showing toggles the list open or closed; a tap on any other tab
     * only changes the page. For example, with the list closed on follows, tapping fans just
     * switches to page 1, and a second tap on fans expands it.
     */
    private void switchTab(int tab, ImageView pointer) {
        if (tab == viewPager.getCurrentItem()) {
            if (listOpen) {
                slideOffset = 0;
                handler.sendEmptyMessage(123);
                resetInfoView();
                listOpen = false;
            } else {
                slideOffset = 0;
                // Starts a slide-up from offset 0 and at once switches the header to list mode:
                // the account line and diamond hide, the indicator and the tapped tab's pointer
                // show, and the close icon becomes a back arrow.
                handler.sendEmptyMessage(122);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(tab);
                accountInoutContainer.setVisibility(View.GONE);
                diamondIcon.setVisibility(View.GONE);
                userInfoBottomRoot.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                pointers.setVisibility(View.VISIBLE);
                pointer.setVisibility(View.VISIBLE);
                closeIcon.setImageResource(R.drawable.room_user_info_back);
                listOpen = true;
            }
        } else {
            viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Replaces the presenter built in onViewCreated; the cast throws if the object does not
        // implement FansContract.Presenter.
        this.presenter = (FansContract.Presenter) presenter;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only VcManager's VC_STATE notifications refresh the mic button; other observables or
        // arguments are ignored.
        if (o instanceof VcManager) {
            if (arg == VcEvent.VC_STATE) {
                updateMicButton();
            }
        }
    }

    /**
     * Handles mute and unmute responses, acting only on results of 0 sent by the session's own
     * user; the session's mute list is updated so later cards pick the right label, and the card
     * then closes.
     */
    public void onEventMainThread(ShutUpRspHolder shutUpRspHolder) {
        if (shutUpRspHolder.getMessage().getShutup()) {// 禁言
            if (shutUpRspHolder.getMessage().getResult() == 0
                    && shutUpRspHolder.getMessage().getSenderid() == getSession().getUserId()) {
                getSession().addShutUp(userId);
                forbidText.setText(getResources().getText(
                        R.string.relieve_forbid));
                dismiss();
            }
        } else {// 解禁
            if (shutUpRspHolder.getMessage().getResult() == 0
                    && shutUpRspHolder.getMessage().getSenderid() == getSession().getUserId()) {
                getSession().removeShutUp(userId);
                forbidText.setText(getResources().getText(
                        R.string.forbid_talk));
                dismiss();
            }
        }
    }

    public void onEventMainThread(KickoutRspHolder kickoutRspHolder) {
        // Closes the card only when the kick was sent by the session's own user and succeeded with
        // result 0.
        if (kickoutRspHolder.getRsp().getSenderid() == getSession().getUserId()) {
            if (kickoutRspHolder.getRsp().getResult() == 0) {
                dismiss();
            }
        }
    }

    public void onEventMainThread(JiabinRspHolder jiabinRspHolder) {
        // Same rule as the kick response: result 0 and sent by the session's own user, then the
        // card closes.
        if (jiabinRspHolder.getRsp().getResult() == 0
                && jiabinRspHolder.getRsp().getSenderid() == getSession().getUserId()) {
            dismiss();
        }
    }

    public void onEventMainThread(ChangkongRspHolder changkongRspHolder) {
        // Closes the card on a successful response sent by the session's own user, like the
        // handlers above.
        if (changkongRspHolder.getMessage().getResult() == 0
                && changkongRspHolder.getMessage().getSenderid() == getSession().getUserId()) {
            dismiss();
        }
    }

    public void onEventMainThread(AddAdminRspHolder addAdminRspHolder) {
        // Closes only when the session's own user made the change and its target admin id is the
        // user shown on this card, so changes to other users leave the card open.
        if (addAdminRspHolder.getMessage().getResult() == 0 && addAdminRspHolder.getMessage().getUserid() == getSession().getUserId()
                && userId == addAdminRspHolder.getMessage().getAdminid()) {
            dismiss();
        }
    }

    public void onEventMainThread(DeleteAdminRspHolder deleteAdminRspHolder) {
        // Uses the same three conditions as adding an admin: result 0, the session's own user as
        // the actor, and this card's user as the target.
        if (deleteAdminRspHolder.getMessage().getResult() == 0 && deleteAdminRspHolder.getMessage().getUserid() == getSession().getUserId()
                && userId == deleteAdminRspHolder.getMessage().getAdminid()) {
            dismiss();
        }
    }

}
