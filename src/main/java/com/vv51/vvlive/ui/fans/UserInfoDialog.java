/*
 * Shows a user's profile card as a dialog over a live room or a replay, and lets the viewer act on
 * that user. The factory's arguments give the target id, a playback flag and a replay live id,
 * which onViewCreated reads before it builds a UserManagePresenter. onResume asks the presenter to
 * load the profile, and the presenter answers through the show* callbacks, which fill the views
 * and pick which action buttons appear for the viewer's permissions. Button clicks go to the
 * presenter, to the host (ShowHost, or the replay event bus in playback) or to other activities.
 * Event-bus responses to the current user's own shut-up, kick and admin actions close the card.
 */
package com.vv51.vvlive.ui.fans;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.replay.ReplayCallback;
import com.vv51.vvlive.ui.replay.ReplayEvent;
import com.vv51.vvlive.ui.replay.ReplayEventBus;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.event.ShutUpRspHolder;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

/**
 * Implements the View2 callbacks that the presenter drives; every show* method touches views that
 * only exist after onViewCreated has bound them.
 */
public class UserInfoDialog extends BaseWindowDialog implements ShowContract.View2{

    private LinearLayout replyRootLayout;
    private LinearLayout gotoHomeRootLayout;
    private LinearLayout verifyReasonLayout;
    private LinearLayout mvpLayout;
    private RelativeLayout blankLayout;
    private RelativeLayout dialogLayout;

    private ShowContract.Presenter presenter;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private ImageView authVipIcon;
    private VVDraweeView saleNumberView;
    private VVDraweeView starLiveView;
    private UserIdentityTextView identityTextView;
    private VVDraweeView medalOneView;
    private VVDraweeView medalTwoView;
    private NickNameTextView nickNameView;
    private ImageView familyIconView;
    private View noblesBgView;
    private UserInfo userInfo;
    private long userId;
    private boolean isPlayback;
    private long liveIdPlayback;

    private boolean isAlive = true;

    /**
     * Goes through self(); onViewCreated later assigns a new UserManagePresenter, so a presenter
     * set before the view exists is replaced.
     */
    @Override
    public void setPresenter(Object object) {
        self((ShowContract.Presenter) object);
    }

    /**
     * One listener serves twelve views registered in onActivityCreated and dispatches on view id;
     * the sale-number and star-live badges get their own listeners in showUserInfo instead.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_close:
                    logger.info("click_close_icon--->dismiss");
                    dismiss();
                    break;

                case R.id.btn_follow:
                    logger.info("click_attention");
                    // The live id is recomputed on every click: a replay uses the id passed to
                    // newInstance, while a live room asks the room controller for the current
                    // live.
                    if (isPlayback) {
                        liveIdPlayback = getArguments().getLong("liveIdPlayback");
                    } else {
                        liveIdPlayback = AppCore.getInstance().getAppComponent().getRoomController().getLiveId();
                    }
                    // Reports the viewer's id, the card's user id and the live id chosen above,
                    // then hands the follow button to the presenter so it can update the button's
                    // state.
                    EventReporter.reportRoomBtnGuanzhu(AppCore.getInstance().getAppComponent().getRoomController().getUserId(), userId, liveIdPlayback);
                    presenter.clickAttention(followButton);
                    break;

                case R.id.btn_private_chat:
                    EventReporter.reportRoomUserCardPrivateChat(AppCore.getInstance().getAppComponent().getRoomController().getUserId(), userId);
                    // Posted before the userInfo check, so this event fires even when the profile
                    // has not loaded and nothing else happens.
                    EventBusManager.getInstance().postEvent(new EventHolder(93));
                    // userInfo stays null until showUserInfo has run, so before the profile loads,
                    // private chat and reply do nothing beyond reporting and posting the event.
                    if (userInfo != null) {
                        // The close event and the dismissal come before navigation, so the card is
                        // gone before the chat or reply UI is opened.
                        postCloseEvent();
                        dismiss();
                        if (isPlayback) {
                            logger.info("PalybackPage_click_private_chat");
                            // The chat arguments carry the target id, its nickname and the host
                            // activity's simple class name; in playback they travel as a
                            // SHOW_PRIVATE_CHAT replay event, not through ShowHost.
                            Bundle arguments = PrivateChatActivity.createChatArguments(userId, 0, userInfo.getNickName(), 1, getActivity().getClass().getSimpleName());
                            ReplayEvent event = new ReplayEvent();
                            event.type = ReplayEvent.ReplayEventType.SHOW_PRIVATE_CHAT;
                            event.payload = arguments;
                            ReplayEventBus.getInstance().post(event);
                        } else {
                            logger.info("room_click_private_chat");
                            // showHost can be null, and the live-room chat is then skipped, though
                            // the card has already been dismissed.
                            if (showHost != null) {
                                showHost.addReply(userId, userInfo.getNickName(), 1);
                            }
                        }
                    }
                    break;

                case R.id.btn_reply:
                    logger.info("click_btn_reply");
                    EventReporter.reportRoomUserCardAt(AppCore.getInstance().getAppComponent().getRoomController().getUserId(), userId);
                    EventBusManager.getInstance().postEvent(new EventHolder(93));
                    if (userInfo != null) {
                        postCloseEvent();
                        dismiss();
                        if (showHost != null) {
                            // Sends the nickname and user id to the host as a ReplyInfo so the
                            // room can start a reply aimed at this user.
                            showHost.onReplyReceived(new ReplyInfo(userInfo.getNickName(), userInfo.getUserID()));
                        }
                    }
                    break;

                case R.id.btn_goto_home:
                    logger.info("click_btn_goto_home");
                    EventReporter.reportRoomUserCardMainPage();
                    // Closes the underlying Dialog directly, not through the dismiss() override
                    // below, then opens the profile page.
                    getDialog().dismiss();
                    // A loaded profile opens the page with its full data; otherwise only the id is
                    // passed as a string.
                    if (userInfo != null) {
                        FriendZoneActivity.start(getActivity(), UserProfileData.fromUserInfo(userInfo));
                    } else {
                        FriendZoneActivity.start(getActivity(), String.valueOf(userId));
                    }
                    break;

                case R.id.txt_forbiden:
                    //禁言或者解除禁言
                    presenter.applyManageAction(forbidView.getText().toString());
                    break;

                case R.id.img_report:
                    //管理
                    logger.info("click-->showManageDialog");
                    presenter.showManageDialog();
                    break;

                case R.id.txt_report:
                    //投诉
                    presenter.showReportDialog();
                    break;

                case R.id.txt_kick:
                    //踢人
                    presenter.showKickOutDialog();
                    break;

                case R.id.user_portrait:
                    //进入头像
                    logger.info("click_headicon--->gotoFriendZone");
                    // Uses the overridden dismiss(), which allows state loss, before the same
                    // profile-page choice as the home button.
                    dismiss();
                    if (userInfo != null) {
                        FriendZoneActivity.start(getActivity(), UserProfileData.fromUserInfo(userInfo));
                    } else {
                        FriendZoneActivity.start(getActivity(), String.valueOf(userId));
                    }
                    break;

                case R.id.iv_family_icon:
                    // 战队信息
                    presenter.showFamilyDialog();
                    break;
                case R.id.open_nobles_bg:
                    //跳转贵族中心
                    BoxWebViewActivity.launch(getActivity(), getString(R.string.aristocrat_center),
                            AppCore.getInstance().getAppComponent().getConfMaster().getNobleCenter());
                    break;
            }
        }
    };

    private ImageView closeView;
    private SimpleDraweeView userPortraitView;
    private SimpleDraweeView mvpPortraitView;
    private SimpleDraweeView userTypeView;
    private TextView inkeIdView;
    private TextView locationView;
    private TextView descView;
    private TextView reportView;
    private TextView forbidView;
    private TextView verifyReasonView;
    private TextView manageView;
    private TextView kickView;
    private TextView followsView;
    private TextView fansView;
    private TextView outGoldView;
    private TextView gainView;
    private Button followButton;
    private Button privateChatButton;
    private Button replyButton;
    private Button gotoHomeButton;
    private LinearLayout followRootLayout;
    private LinearLayout privateChatRootLayout;

    /**
     * The three argument keys must match the reads in onViewCreated and in the follow click;
     * liveId is only used when isPlayback is true.
     */
    public static UserInfoDialog newInstance(long targetUserId, boolean isPlayback, long liveId) {
        Bundle args = new Bundle();
        args.putLong("userId", targetUserId);
        args.putBoolean("isPlayback", isPlayback);
        args.putLong("liveIdPlayback", liveId);
        UserInfoDialog fragment = new UserInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // responses for the whole fragment lifetime, even while the card is hidden.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Pending loads are cancelled and isAlive cleared before the fragment is torn down, so
        // callbacks that check isAlive can see the card is gone.
        presenter.cancelPendingLoad();
        isAlive = false;
        isAlive();
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        logger.info("onCreateView");

        // Reset here because a fragment instance whose view is recreated must report alive again
        // after an earlier onDestroy.
        isAlive = true;
        // requestWindowFeature has to be called before content is added to the window, so the
        // window is set up before the layout is inflated.
        setupWindow();

        // The layout is chosen once from the orientation at creation time; a rotation is handled
        // by onConfigurationChanged dismissing this card.
        return isPortrait() ? inflater.inflate(R.layout.dialog_room_userinfo, null) :
                inflater.inflate(R.layout.dialog_room_userinfo_landscape, null);
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the landscape layout asks for a full-screen window; portrait keeps the status bar.
        if (!isPortrait()) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logger.info("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // 横屏 <--> 竖屏, 建立新的对话框, 销毁该对话框
        presenter.dismissDialogs();
        // Only closes the dialog while the fragment is attached, visible and not already being
        // removed, and guards against a dialog that has not been created.
        if (isAdded() && !isHidden() && !isRemoving()) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            logger.info("dimiss self and show self in another mode");
        }
    }

    @Override
    public void showNoblesBg() {
        // Does nothing if the view has not been bound.
        if (noblesBgView != null) {
            noblesBgView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values come from the arguments set in newInstance; userId is then used by the
        // presenter, the click handlers and the event filters.
        userId = getArguments().getLong("userId");
        isPlayback = getArguments().getBoolean("isPlayback");

        // The presenter is built here, not in onCreate, and gets the target id as a string, the
        // playback flag and the current showHost.
        presenter = new UserManagePresenter(getActivity(), this, String.valueOf(userId), isPlayback, showHost);
        dialogLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
        followRootLayout = (LinearLayout) view.findViewById(R.id.btn_follow_root);
        privateChatRootLayout = (LinearLayout) view.findViewById(R.id.btn_private_chat_root);
        replyRootLayout = (LinearLayout) view.findViewById(R.id.btn_reply_root);
        gotoHomeRootLayout = (LinearLayout) view.findViewById(R.id.btn_goto_home_root);
        verifyReasonLayout = (LinearLayout) view.findViewById(R.id.ll_verify_reason);
        mvpLayout = (LinearLayout) view.findViewById(R.id.mvp_layout);

        forbidView = (TextView) view.findViewById(R.id.txt_forbiden);
        manageView = (TextView) view.findViewById(R.id.img_report);
        reportView = (TextView) view.findViewById(R.id.txt_report);
        kickView = (TextView) view.findViewById(R.id.txt_kick);
        closeView = (ImageView) view.findViewById(R.id.img_close);
        userPortraitView = (SimpleDraweeView) view.findViewById(R.id.user_portrait);
        mvpPortraitView = (SimpleDraweeView) view.findViewById(R.id.mvp_portrait);
        userTypeView = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
        identityTextView = (UserIdentityTextView) view.findViewById(R.id.tv_title_image);
        nickNameView = (NickNameTextView) view.findViewById(R.id.txt_username);
        inkeIdView = (TextView) view.findViewById(R.id.tv_userinfo_inke_id);
        saleNumberView = (VVDraweeView) view.findViewById(R.id.sdv_sale_number);
        locationView = (TextView) view.findViewById(R.id.txt_location);
        verifyReasonView = (TextView) view.findViewById(R.id.txt_verify_reason);
        descView = (TextView) view.findViewById(R.id.txt_desc);
        authVipIcon = (ImageView) view.findViewById(R.id.iv_authvip);

        starLiveView = (VVDraweeView) view.findViewById(R.id.sdv_star_live);
        followsView = (TextView) view.findViewById(R.id.txt_follows);
        fansView = (TextView) view.findViewById(R.id.txt_fans);
        outGoldView = (TextView) view.findViewById(R.id.txt_out_gold);
        outGoldView.setTextColor(Color.rgb(0xff, 0x9f, 0x96));
        gainView = (TextView) view.findViewById(R.id.txt_gain);
        gainView.setTextColor(Color.rgb(0xff, 0x9f, 0x96));
        followButton = (Button) view.findViewById(R.id.btn_follow);
        privateChatButton = (Button) view.findViewById(R.id.btn_private_chat);
        replyButton = (Button) view.findViewById(R.id.btn_reply);
        gotoHomeButton = (Button) view.findViewById(R.id.btn_goto_home);
        familyIconView = (ImageView) view.findViewById(R.id.iv_family_icon);
        medalOneView = (VVDraweeView) view.findViewById(R.id.iv_medal_one);
        medalTwoView = (VVDraweeView) view.findViewById(R.id.iv_medal_two);
        noblesBgView = view.findViewById(R.id.open_nobles_bg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A press on the blank area around the card dismisses it on ACTION_DOWN; returning false
        // lets the event keep travelling.
        blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });

        // Returning true consumes every touch on the card body, so touches there are not passed on
        // to views beneath it.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        super.onActivityCreated(savedInstanceState);

        // Click listeners are attached only after super.onActivityCreated; the view fields they
        // use were bound in onViewCreated.
        reportView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        privateChatButton.setOnClickListener(clickListener);
        replyButton.setOnClickListener(clickListener);
        gotoHomeButton.setOnClickListener(clickListener);
        userPortraitView.setOnClickListener(clickListener);
        forbidView.setOnClickListener(clickListener);
        manageView.setOnClickListener(clickListener);
        kickView.setOnClickListener(clickListener);
        familyIconView.setOnClickListener(clickListener);
        noblesBgView.setOnClickListener(clickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so coming back from a page opened by this card
        // refreshes the counts and follow state.
        if (isAdded()) {
            presenter.loadUserInfo(String.valueOf(userId));
        }
    }

    @Override
    public void showSendGold(Long totalCharge) {
        if (isAdded()) {
            // A null total shows as 0 in the same sendNumber format, so the field never keeps an
            // older value after this call.
            if (totalCharge != null) {
                String gold = TextFormat.formatCountLong(totalCharge);
                outGoldView.setText(String.format(ViewResourceUtil.getStringById(R.string.sendNumber), gold));
            } else {
                outGoldView.setText(String.format(ViewResourceUtil.getStringById(R.string.sendNumber), String.valueOf(0)));
            }
        }
    }

    @Override
    public void showLevelInfo(UserInfo userInfo) {
        // When both names are null the method returns without touching the views, so they keep
        // their layout defaults or earlier state.
        if (userInfo.getLevelName() == null && userInfo.getVipAuthName() == null) {
            return;
        }

        String levelName = userInfo.getLevelName();
        String authVipName =  userInfo.getVipAuthName();

        // Empty strings pass the null check above, so both views are hidden here when neither name
        // has text.
        if (TextFormat.isEmpty(levelName) && TextFormat.isEmpty(authVipName)) {
            userTypeView.setVisibility(View.GONE);
            verifyReasonLayout.setVisibility(View.GONE);
        } else {
            userTypeView.setVisibility(View.VISIBLE);
            verifyReasonLayout.setVisibility(View.VISIBLE);
            // A non-empty vip-auth name wins over the level: with levelName "L" and authVipName
            // "", the level image and my_level text show; with authVipName "V", the vip image and
            // verify_info text show, whatever the level.
            if (TextFormat.isEmpty(authVipName)) {
                // With a null image URL the views stay visible but keep their old image, icon
                // state and text.
                if (userInfo.getLevelImgUrl() != null) {
                    userTypeView.setImageURI(Uri.parse(userInfo.getLevelImgUrl()));
                    authVipIcon.setVisibility(View.GONE);
                    verifyReasonView.setText(String.format(ViewResourceUtil.getStringById(R.string.my_level), levelName));
                }
            } else {
                if (userInfo.getVipImgUrl() != null) {
                    userTypeView.setImageURI(Uri.parse(userInfo.getVipImgUrl()));
                    authVipIcon.setVisibility(View.VISIBLE);
                    verifyReasonView.setText(String.format(ViewResourceUtil.getStringById(R.string.verify_info), authVipName));
                }
            }
        }
    }

    @Override
    public void showDesc(String desc) {
        if (isAdded()) {
            if (!TextFormat.isEmpty(desc)) {
                descView.setText(desc);
            } else {
                descView.setText(ViewResourceUtil.getStringById(R.string.describe));
            }
        }
    }

    @Override
    public void showLocation(String location) {
        if (!TextFormat.isEmpty(location)) {
            // The location is split on single spaces; only one token is shown.
            String[] arrLocations = location.split(" ");
            String currentLocation;
            // If the first token is one of the six listed names it is shown; otherwise the last
            // token is. For "A B C" with "A" not listed, "C" is shown, and a one-token string
            // shows that token either way.
            currentLocation = arrLocations[0].equals("北京市") || arrLocations[0].equals("天津市")
                    || arrLocations[0].equals("重庆市")
                    || arrLocations[0].equals("上海市") || arrLocations[0].equals("香港特别行政区")
                    || arrLocations[0].equals("澳门特别行政区") ? arrLocations[0] : arrLocations[arrLocations.length - 1];
            locationView.setText(currentLocation);
        } else {
            locationView.setText(ViewResourceUtil.getStringById(R.string.no_location));
        }
    }

    @Override
    public void showMvpPortrait(String imgUrl) {
        // INVISIBLE, not GONE, keeps the MVP area's space in the layout, so nearby views do not
        // shift when there is no portrait.
        if (!TextFormat.isEmpty(imgUrl)) {
            mvpLayout.setVisibility(View.VISIBLE);
            mvpPortraitView.setImageURI(Uri.parse(imgUrl));
        } else {
            mvpLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideMvp() {
        mvpLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showViewerState(Integer familyTeamId) {
        // Viewer state hides every management and interaction button and leaves only the home-page
        // entry and the family icon logic.
        manageView.setVisibility(View.GONE);
        forbidView.setVisibility(View.GONE);
        kickView.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        followRootLayout.setVisibility(View.GONE);
        privateChatRootLayout.setVisibility(View.GONE);

        replyRootLayout.setVisibility(View.GONE);
        gotoHomeRootLayout.setVisibility(View.VISIBLE);
        updateFamilyIcon(familyTeamId);
    }

    /**
     * The family icon is shown only for the codes 1004, 1006 and 1007.
     */
    private void updateFamilyIcon(Integer familyTeamId) {
        // The null check must come first, because comparing the Integer with int constants unboxes
        // it and would throw on null.
        if (familyTeamId == null) {
            familyIconView.setVisibility(View.GONE);
        } else {
            if(familyTeamId == 1006 || familyTeamId == 1007 || familyTeamId == 1004) {
                familyIconView.setVisibility(View.VISIBLE);
            } else {
                familyIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the permission checker each time from the app component; nothing is cached in the
     * dialog.
     */
    private AuthorityManager getManager() {
        return AppCore.getInstance().getAppComponent().getAuthorityManager();
    }

    @Override
    public void showManageState(UserInfo userInfo, Integer familyTeamId) {
        // The current login's profile is compared with the card's user; if either is missing the
        // method returns before changing any view.
        UserInfo myUserInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        if (userInfo == null || myUserInfo == null) {
            return;
        }
        if (isAdded()) {
            // When the card shows the room's anchor, only report is offered, and forbid, manage
            // and kick are hidden.
            if (getSession().getAnchorUserId() == userId) {
                reportView.setVisibility(View.VISIBLE);
                manageView.setVisibility(View.GONE);
                forbidView.setVisibility(View.GONE);
                kickView.setVisibility(View.GONE);
            } else {
                // The session's shut-up list picks both the permission check and the label: a
                // muted user gets checkTypeTwo and the relieve_forbid label, any other user gets
                // checkTypeOne and the forbid_talk label.
                if (getSession().isShutUp(userId)) {
                    if (getManager().checkTypeTwo(myUserInfo, userInfo)) {
                        forbidView.setVisibility(View.VISIBLE);
                        forbidView.setText(R.string.relieve_forbid);
                    } else {
                        forbidView.setVisibility(View.GONE);
                    }
                } else {
                    if (getManager().checkTypeOne(myUserInfo, userInfo)) {
                        forbidView.setVisibility(View.VISIBLE);
                        forbidView.setText(R.string.forbid_talk);
                    } else {
                        forbidView.setVisibility(View.GONE);
                    }
                }

                // Kick and manage are only switched to VISIBLE here; when the checks fail, they
                // keep whatever visibility they already had.
                if  (getManager().checkTypeFour(myUserInfo, userInfo)) {
                    kickView.setVisibility(View.VISIBLE);
                }
                // Manage shows if any one of the three checks on the viewer passes; these checks
                // look only at the viewer, not at the target.
                if (getManager().checkNineteen(myUserInfo)
                        || getManager().checkSeventeen(myUserInfo)
                        || getManager().checkEighteen(myUserInfo)) {
                    manageView.setVisibility(View.VISIBLE);
                }
                reportView.setVisibility(View.VISIBLE);
            }
        }

        // This block runs even when the fragment is not added, and shows every interaction row for
        // a manageable card.
        updateFamilyIcon(familyTeamId);
        followRootLayout.setVisibility(View.VISIBLE);
        privateChatRootLayout.setVisibility(View.VISIBLE);

        replyRootLayout.setVisibility(View.VISIBLE);
        gotoHomeRootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoForbidState(Integer familyTeamId) {
        // Forbid, manage and kick are hidden, report plus follow and chat stay, and reply is
        // hidden.
        forbidView.setVisibility(View.GONE);
        manageView.setVisibility(View.GONE);
        kickView.setVisibility(View.GONE);
        reportView.setVisibility(View.VISIBLE);
        followRootLayout.setVisibility(View.VISIBLE);
        privateChatRootLayout.setVisibility(View.VISIBLE);

        replyRootLayout.setVisibility(View.GONE);
        gotoHomeRootLayout.setVisibility(View.VISIBLE);
        updateFamilyIcon(familyTeamId);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Kept for the click handlers, which use it for nickname, id and profile data once it is
        // non-null.
        this.userInfo = userInfo;
        // The extended user id is shown through the app account-number format string.
        inkeIdView.setText(String.format(ViewResourceUtil.getStringById(R.string.format_app_account_num),
                userInfo.getUserIDExt() + ""));
        // The sale-number badge is only handled when its state is ON; otherwise the view is left
        // as the layout or an earlier call left it.
        if (userInfo.getSaleNumberState().equals(BeautyFilters.ShortFlag.ON)) {
            if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())) {
                saleNumberView.setVisibility(View.GONE);
                saleNumberView.setEnabled(false);
            } else {
                saleNumberView.setVisibility(View.VISIBLE);
                saleNumberView.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                saleNumberView.setEnabled(true);
                // On the viewer's own card, the badge opens the description URL; on another user's
                // card it opens the sale-number URL, and an empty URL disables it.
                if (userInfo.getUserID().equals(AppCore.getInstance()
                        .getAppComponent().getLoginManager().getUserInfo().getUserID())) {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        bindSaleNumberClick(CfgInfoUtil.getSaleNumberDescriptionUrl());
                    }
                } else {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        bindSaleNumberClick(CfgInfoUtil.getSaleNumberUrl());
                    }
                }
            }
        }

        // Same pattern as the sale number: shown only with a configured image, and clickable only
        // when a description URL is set.
        if (userInfo.getStarLiveState().equals(BeautyFilters.ShortToggle.ON)) {
            if (!TextFormat.isEmpty(CfgInfoUtil.getStarLiveImgUrl())) {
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
                            BoxWebViewActivity.launch(getActivity(), ViewResourceUtil.getStringById(R.string.star_live), CfgInfoUtil.getStarLiveDescriptionUrl());
                        }
                    });
                }
            } else {
                starLiveView.setVisibility(View.GONE);
                starLiveView.setEnabled(false);
            }
        }

        nickNameView.setNickName(userInfo);
        identityTextView.showIdentity((short) 5, userInfo);
        // The portrait is requested at the small size derived from the user's image URL.
        userPortraitView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(),
                ImageUrlUtils.ImageSize.SMALL_IMG)));

        String follows = TextFormat.formatCountLong(userInfo.getFollowCount());
        // The shown fan count adds the fan base to the live fan count before formatting.
        String fans = TextFormat.formatCountLong(userInfo.getFans() + userInfo.getFansBase());
        // A null vote total formats as 0 instead of being left blank.
        String gain = userInfo.getYingPiao() == null ? TextFormat.formatCount(0) : TextFormat.formatCountLong(userInfo.getYingPiao());

        String followsString = String.format(ViewResourceUtil.getStringById(R.string.attentionNumber), follows);
        String fansString = String.format(ViewResourceUtil.getStringById(R.string.fansNumber), fans);
        String gainString = String.format(ViewResourceUtil.getStringById(R.string.getNumber), gain);

        followsView.setText(followsString);
        fansView.setText(fansString);
        gainView.setText(gainString);
        // Only follow state 1 counts as followed; any other value shows the follow label in the
        // purple colour.
        if (userInfo.getFollowState() == 1) {
            followButton.setText(ViewResourceUtil.getStringById(R.string.attentioned));
            followButton.setTextColor(ViewResourceUtil.getColorById(R.color.topic_s_text_color));
        } else {
            followButton.setText(ViewResourceUtil.getStringById(R.string.attention));
            followButton.setTextColor(ViewResourceUtil.getColorById(R.color.inke_color_3_purple));
        }
    }

    @Override
    public void showMedals(UserInfo userInfo) {
        // At most two medals are shown: for a list of three, the first two fill the two views and
        // the third is ignored; one medal hides the second view.
        List<UserTitleInfo> list = userInfo.getUserTitleInfoList();
        if (list != null && list.size() > 0) {
            // Each medal's width count is used as that view's aspect ratio before its image is
            // set.
            float pic1Scale = list.get(0).getWidthCount();
            if (list.size() > 1) {
                medalOneView.setVisibility(View.VISIBLE);
                medalOneView.setAspectRatio(pic1Scale);
                medalOneView.setImageURI(list.get(0).getTitleImgUrlApp3());
                medalTwoView.setVisibility(View.VISIBLE);
                medalTwoView.setAspectRatio(list.get(1).getWidthCount());
                medalTwoView.setImageURI(list.get(1).getTitleImgUrlApp3());
            } else {
                medalOneView.setVisibility(View.VISIBLE);
                medalOneView.setAspectRatio(pic1Scale);
                medalOneView.setImageURI(list.get(0).getTitleImgUrlApp3());
                medalTwoView.setVisibility(View.GONE);
            }
        } else {
            medalOneView.setVisibility(View.GONE);
            medalTwoView.setVisibility(View.GONE);
        }
    }

    private void bindSaleNumberClick(final String url) {
        saleNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page is launched with the application context from AppCore, not with the
                // dialog's activity, and the URL is fixed when the listener is bound.
                BoxWebViewActivity.launch(AppCore.getInstance().getContext(),
                        ViewResourceUtil.getStringById(R.string.sale_number), url);
            }
        });
    }

    /**
     * Posts code 92 on the shared event bus; private chat and reply post it just before they
     * dismiss the card.
     */
    private void postCloseEvent() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 92;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    @Override
    public void onFollowSucceeded() {
        // The activity can be null once the fragment is detached; otherwise it must implement
        // ReplayCallback in playback or ShowHost in a live room, or the cast fails.
        if (getActivity() != null) {
            if (isPlayback) {
                ((ReplayCallback) getActivity()).onEvent(ReplayEvent.ReplayEventType.ATTENTION_SUCCESS);
            } else {
                ((ShowHost) getActivity()).setMode(46);
            }
        }
    }

    @Override
    public void dismiss() {
        // Allowing state loss avoids the exception that dismiss() throws after the activity has
        // saved its state, since several event handlers close the card asynchronously.
        dismissAllowingStateLoss();
    }

    public void self(ShowContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog itself comes from the base class's createOwnedDialog.
        return createOwnedDialog();
    }

    /**
     * Only a successful response (result 0) to a request the current user sent is acted on;
     * responses to other users' actions are ignored.
     */
    public void onEventMainThread(ShutUpRspHolder shutUpRspHolder) {
        if (shutUpRspHolder.getMessage().getShutup()) {
            if ((shutUpRspHolder.getMessage().getResult() == 0) && (shutUpRspHolder.getMessage().getSenderid() == getSession().getUserId())) {
                // The session's shut-up list is updated before the label changes, so a later
                // showManageState picks the matching permission check.
                getSession().addShutUp(userId);
                forbidView.setText(ViewResourceUtil.getStringById(R.string.relieve_forbid));
                dismiss();
            }
        } else {
            if ((shutUpRspHolder.getMessage().getResult() == 0) && (shutUpRspHolder.getMessage().getSenderid() == getSession().getUserId())) {
                getSession().removeShutUp(userId);
                forbidView.setText(ViewResourceUtil.getStringById(R.string.forbid_talk));
                dismiss();
            }
        }
    }

    public void onEventMainThread(KickoutRspHolder kickoutRspHolder) {
        // Any successful kick sent by the current user closes the card; the kicked user's id is
        // not compared with this card's user.
        if ((kickoutRspHolder.getRsp().getSenderid() == getSession().getUserId()) && (kickoutRspHolder.getRsp().getResult() == 0)) {
            dismiss();
        }
    }

    public void onEventMainThread(JiabinRspHolder jiabinRspHolder) {
        // Same sender-and-result test as kick: any successful response of this type from the
        // current user closes the card.
        if ((jiabinRspHolder.getRsp().getResult() == 0) && (jiabinRspHolder.getRsp().getSenderid() == getSession().getUserId())) {
            dismiss();
        }
    }

    public void onEventMainThread(ChangkongRspHolder changkongRspHolder) {
        // Same test again; the card's user id plays no part here.
        if ((changkongRspHolder.getMessage().getResult() == 0) && (changkongRspHolder.getMessage().getSenderid() == getSession().getUserId())) {
            dismiss();
        }
    }

    public void onEventMainThread(AddAdminRspHolder addAdminRspHolder) {

        // Admin changes also check the target: the card closes only when the admin id equals this
        // card's userId and the current user made the change.
        if ((addAdminRspHolder.getMessage().getResult() == 0) && (addAdminRspHolder.getMessage().getUserid() == getSession().getUserId())
                && (userId == addAdminRspHolder.getMessage().getAdminid())) {
            dismiss();
        }
    }

    public void onEventMainThread(DeleteAdminRspHolder deleteAdminRspHolder) {
        // Mirrors the add-admin filter, so removing a different user's admin role leaves this card
        // open.
        if ((deleteAdminRspHolder.getMessage().getResult() == 0) && (deleteAdminRspHolder.getMessage().getUserid() == getSession().getUserId())
                && (userId == deleteAdminRspHolder.getMessage().getAdminid())) {
            dismiss();
        }
    }
}
