/*
 * Shows the signed-in user's personal center: a header with search, messages and edit buttons, a
 * profile area with avatar, cover, badges and counters, and a menu of rows that open other
 * screens. onCreateView inflates the layout and registers with EventBus. onViewCreated binds the
 * views, sets the unread badge, attaches one shared click listener, fills what the cached UserInfo
 * holds, and then creates a PersonalCenterPresenter. The presenter field is assigned only through
 * setPresenter, which also starts it. After that the presenter's data arrives through the
 * PersonalCenterView callbacks (showUserInfo, showTicketStat, showSendTickets and the others), and
 * onResume and onHiddenChanged ask it to reload. Cover changes go from a bottom dialog to the
 * gallery picker or the camera, then through a crop step, and end in uploadCoverPicture; a new
 * avatar comes back from the head-image editor and ends in uploadHeadPicture.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.PingEvent;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.family.MyFamilyActivity;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.PointTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.editmyinfo.EditMyInfoActivity;
import com.vv51.vvlive.ui.editmyinfo.editheadimgpage.EditHeadImgActivity;
import com.vv51.vvlive.ui.main.search.SearchActivity;
import com.vv51.vvlive.ui.mylive.MyLiveActivity;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryActivity;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryPresenter;
import com.vv51.vvlive.ui.profit.MyProfitActivity;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.show.AddressList.AddressListActivity;
import com.vv51.vvlive.ui.show.music.ChooseSongActivity;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionActivity;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;
import com.vv51.vvlive.ui.social.GiftContributorActivity;
import com.vv51.vvlive.ui.social.myDynamic.MyDynamicActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.utils.CategoryListUtil;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onResume, onHiddenChanged and several click cases call presenter without a null check, so
 * setPresenter must have run before any of them fires.
 */
public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.PersonalCenterView {

    /**
     * Inflated once in onCreateView. Every bind method looks its views up through this field, so
     * none of them may run before onCreateView has returned.
     */
    private View rootView;

    // top views
    private ImageView editInfoIcon;
    private ImageView searchIcon;
    private TextView headerTitle;
    private ImageView messageIcon;
    /**
     * Shows the total unread count from RecentSessionMaster. onViewCreated sets it first and
     * UnreadEvent updates it later; it is INVISIBLE when the count is zero.
     */
    private PointTextView interactionUnreadView;
    private ImageView balanceIcon;
    private ImageView familyIcon;

    //space
    private View spaceMessageLayout;
    private SimpleDraweeView spaceCoverView;
    private SimpleDraweeView headIconView;

    private SimpleDraweeView authenticatedSignView;
    private TextView nickNameView;
    private UserIdentityTextView userIdentityView;
    private TextView appAccountNum;
    private LinearLayout userDescTagLayout;
    private ImageView customLevelIcon;
    private TextView userDescTag;
    private VVDraweeView saleNumberView;
    private VVDraweeView starLiveView;
    private View attentionLayout;
    private TextView attentionNumView;
    private View fansLayout;
    private TextView fansNumView;
    private View profitLayout;
    private TextView profitValue;
    private LinearLayout accountLayout;
    private TextView accountValue;

    //vote contribution rank
    private RelativeLayout voteContributionLayout;
    private ImageView rankArrowIcon;
    private SimpleDraweeView rankIcon1;
    private SimpleDraweeView rankIcon2;
    private SimpleDraweeView rankIcon3;

    //menu
    private RelativeLayout myDynamicLayout;
    private RelativeLayout liveInfoLayout;
    private TextView liveNum;
    private RelativeLayout smallVideoLayout;
    private TextView smallVideoNum;
    private RelativeLayout articleLayout;
    private TextView articleNum;
    private RelativeLayout levelInfoLayout;
    private TextView levelValue;
    private View aristocratCenterView;
    private View myFamilyView;
    private RelativeLayout myPackLayout;
    private TextView myPackNum;
    private ImageView myPackNewIcon;
    private RelativeLayout musicBoxLayout;
    private RelativeLayout realNameAuthLayout;
    private TextView realNameAuthStatus;
    private RelativeLayout userAuthLayout;
    private TextView updateAuthStatus;
    private RelativeLayout medalLayout;
    private TextView medalNum;
    private ImageView medalArrowIcon;
    private RelativeLayout settingLayout;

    /**
     * Set only in setPresenter. The real-name click case and onDestroyView check it for null, but
     * the other uses do not.
     */
    private PersonalCenterPresenter presenter;

    private Logger2 logger = Logger2.getLogger(PersonalCenterFragment.class.getName());

    /**
     * The five request codes are distinct so that onActivityResult can tell the editor, camera,
     * album, gallery and crop results apart. requestCamera and requestCrop are also passed to the
     * camera intent and the crop starter.
     */
    private final int requestCamera = 1001;
    private final int requestAlbum = 1002;
    private final int requestGallery = 1003;
    private final int requestCrop = 6710;
    private final int requestEditHead = 8888;
    /**
     * Receives a copy of the last non-empty list passed to showSendTickets. The list is cleared
     * and refilled on each such call, so it never merges two lists.
     */
    private List<SendTicket> sendTickets = new ArrayList<>();
    /**
     * Written by choiceFromCamera just before the camera starts, and read as the crop source when
     * the requestCamera result arrives. Both steps therefore rely on the same fragment instance.
     */
    private String capturePath;
    /**
     * Built when the camera result arrives and becomes coverImgPath when the requestCrop result
     * comes back.
     */
    private String cropPath;
    /**
     * The path passed to uploadCoverPicture. A branch that finds no new path leaves the previous
     * value in place, and that older value is then uploaded.
     */
    private String coverImgPath = "";

    /**
     * A fragment that is shown and hidden with show/hide gets no onResume when it reappears, so
     * the user info is reloaded here each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.info("onHiddenChanged");
        super.onHiddenChanged(hidden);
        if(!hidden){
            presenter.loadUserInfo();
        }
    }

    /**
     * Inflates with a null parent, so the root layout's own layout params are not applied against
     * a container. The event bus is registered here and unregistered in onDestroyView, which ties
     * the subscription to the view's lifetime.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_center, null);
        registerEventBus();
        return rootView;
    }

    /**
     * The order matters here. Views must be bound before the badge and listeners touch them, and
     * refreshUserData runs before the presenter exists, so it reads the LoginManager directly.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // A zero count hides the badge. Any other count goes through updateUnreadBadge, which
        // shows the badge and then sets its number.
        if (getUserInfoCache().getTotalUnread() == 0){
            interactionUnreadView.setVisibility(View.INVISIBLE);
        }else {
            updateUnreadBadge();
        }
        bindClickListeners();
        refreshUserData();
        // The new instance is not stored here. The presenter field gets its value only when
        // setPresenter is called with the presenter.
        new PersonalCenterPresenter(this);

    }

    private void initViews() {
        bindHeaderViews();
        bindSpaceViews();
        bindMenuViews();
    }

    /**
     * Fills the screen from the LoginManager's cached UserInfo with no network step, and only when
     * someone is logged in. Profit, balance, the live, small-video and article counts and the
     * follow count are shown as 0 here; later calls of the same view methods overwrite them.
     */
    private void refreshUserData() {
        // The UserInfo is fetched before the login check but used only inside the logged-in
        // branch.
        UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();

        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            // showLongValue writes the send-size title and showShortValue writes the personal-auth
            // status. Each method is used under its own name, whatever that name suggests.
            showLongValue(userInfo.getSendSize());
            showUserInfo(userInfo);
            showTicketStat(userInfo.getLevel(), 0, 0);
            showFansCount(0,0);
            showFollowCount(0);
            showShortValue(userInfo.getIdentityAuthState());
        }
    }

    /**
     * Returns the app's RecentSessionMaster, which supplies the total unread count for the message
     * badge.
     */
    private RecentSessionMaster getUserInfoCache() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    /**
     * Makes the badge visible first, because onViewCreated may have left it INVISIBLE when the
     * count was zero.
     */
    private void updateUnreadBadge() {
        interactionUnreadView.setVisibility(View.VISIBLE);
        BadgeUtils.setUnreadBadge(getActivity(), interactionUnreadView, getUserInfoCache().getTotalUnread());
    }

    /**
     * greenrobot EventBus finds this handler by its method name and delivers the event on the main
     * thread, so renaming it stops delivery. It updates the count and makes the badge visible when
     * the count is positive.
     */
    public void onEventMainThread(UnreadEvent event) {
        BadgeUtils.setUnreadBadge(getActivity(), interactionUnreadView, event.getUnreadCount());
    }

    /**
     * The real-name page reports the manual certification sent: the user's info is read again, so
     * the real-name row shows the server's state.
     */
    public void onEventMainThread(PingEvent event) {
        presenter.loadUserInfo();
    }

    /**
     * 头部区域
     */
    private void bindHeaderViews() {
        // The shared header layout has a back arrow, which is hidden here. The edit, search,
        // message and balance icons are forced visible.
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        //编辑资料图标
        editInfoIcon = (ImageView) rootView.findViewById(R.id.iv_edit_personal_data);
        editInfoIcon.setVisibility(View.VISIBLE);
        //搜索图标
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_change);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setImageResource(R.drawable.pc_search);
        //抬头文字
        headerTitle = (TextView) rootView.findViewById(R.id.tv_header_title);
        // Needs getActivity() to be non-null; this holds because it runs from onViewCreated while
        // the fragment is attached.
        headerTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
        //消息图标
        messageIcon = (ImageView) rootView.findViewById(R.id.iv_message);
        interactionUnreadView = (PointTextView) rootView.findViewById(R.id.iv_show_interaction_bottom_unread);
        messageIcon.setVisibility(View.VISIBLE);
        messageIcon.setImageResource(R.drawable.pc_message);
        //余额图标
        balanceIcon = (ImageView) rootView.findViewById(R.id.img_balance_icon);
        balanceIcon.setVisibility(View.VISIBLE);
        //家族图标
        familyIcon = (ImageView) rootView.findViewById(R.id.iv_family_icon);
    }

    /**
     * 个人信息区
     */
    private void bindSpaceViews() {
        //整个个人信息区域
        spaceMessageLayout = rootView.findViewById(R.id.ll_space_message);
        //空间背景
        spaceCoverView = (SimpleDraweeView) rootView.findViewById(R.id.iv_space_cover);
        //个人头像
        headIconView = (SimpleDraweeView) rootView.findViewById(R.id.riv_my_space_headicon);
        //认证图标
        authenticatedSignView = (SimpleDraweeView) rootView.findViewById(R.id.iv_authenticated_sign);
        //昵称
        nickNameView = (TextView) rootView.findViewById(R.id.tv_nick_name);
        //个人标志
        userIdentityView = (UserIdentityTextView) rootView.findViewById(R.id.tv_user_identity);
        //Vv号
        appAccountNum = (TextView) rootView.findViewById(R.id.tv_app_account_num);
        appAccountNum.setVisibility(View.VISIBLE);
        //标签
        userDescTagLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_desc_tag);
        customLevelIcon = (ImageView) rootView.findViewById(R.id.iv_custom_level);
        userDescTag = (TextView) rootView.findViewById(R.id.tv_user_desc_tag);

        saleNumberView = (VVDraweeView) rootView.findViewById(R.id.sdv_sale_number);
        starLiveView = (VVDraweeView) rootView.findViewById(R.id.sdv_star_live);
        //关注
        attentionLayout = rootView.findViewById(R.id.ll_top_head_attention_num);
        attentionNumView = (TextView) rootView.findViewById(R.id.tv_top_head_attention_num);
        //粉丝
        fansLayout = rootView.findViewById(R.id.ll_top_head_fans_num);
        fansNumView = (TextView) rootView.findViewById(R.id.tv_top_head_fans_num);
        //收益
        profitLayout = rootView.findViewById(R.id.ll_top_head_profit_num);
        profitValue = (TextView) rootView.findViewById(R.id.tv_profit_value);
        //余额
        accountLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_head_account_num);
        accountValue = (TextView) rootView.findViewById(R.id.tv_account_value);
    }

    /**
     * 菜单区
     */
    private void bindMenuViews() {
        //vote contribution rank
        voteContributionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vote_contribution_rank);
        rankIcon1 = (SimpleDraweeView) rootView.findViewById(R.id.iv_rank_1);
        rankIcon2 = (SimpleDraweeView) rootView.findViewById(R.id.iv_rank_2);
        rankIcon3 = (SimpleDraweeView) rootView.findViewById(R.id.iv_rank_3);
        rankArrowIcon = (ImageView) rootView.findViewById(R.id.iv_rank_arrow);
        rankArrowIcon.setVisibility(View.VISIBLE);

        //我的动态
        myDynamicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_dynamic);
        //我的直播
        liveInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_live_info);
        liveNum = (TextView) rootView.findViewById(R.id.tv_live_num);
        //我的小视频
        smallVideoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_small_video_info);
        smallVideoNum = (TextView) rootView.findViewById(R.id.tv_small_video_num);
        //我的文章
        articleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_article_info);
        articleNum = (TextView) rootView.findViewById(R.id.tv_article_num);
        //我的等级
        levelInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_level_info);
        levelValue = (TextView) rootView.findViewById(R.id.tv_level_num);
        //贵族中心
        aristocratCenterView = rootView.findViewById(R.id.rl_aristocrat_center);
        //我的家族
        myFamilyView = rootView.findViewById(R.id.rl_my_family);
        //我的背包
        myPackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_pack);
        myPackNum = (TextView) rootView.findViewById(R.id.tv_my_pack_num);
        myPackNewIcon = (ImageView) rootView.findViewById(R.id.iv_my_pack_new);
        //我的音乐库
        musicBoxLayout = (RelativeLayout) rootView.findViewById(R.id.rl_musicbox);
        //实名认证
        realNameAuthLayout = (RelativeLayout) rootView.findViewById(R.id.rl_real_name_auth_info);
        realNameAuthStatus=(TextView)rootView.findViewById(R.id.tv_real_name_auth_status);
        //个人认证
        userAuthLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_auth_info);
        updateAuthStatus = (TextView) rootView.findViewById(R.id.tv_update_auth_status);

        medalLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_medal);
        medalNum = (TextView) rootView.findViewById(R.id.tv_medal_num);
        medalArrowIcon = (ImageView) rootView.findViewById(R.id.iv_medal_arrow);
        //设置
        settingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
        // Sets the real-name row from the cached LiveAuthState at bind time, so the row already
        // has text before showUserInfo runs. When no one is logged in the row keeps its layout
        // defaults.
        if(getUserInfoManager().isLoggedIn()){
            updateRealNameAuth(getUserInfoManager().getUserInfo().getLiveAuthState());
        }
    }

    /**
     * All these views share itemClickListener, which switches on the view id. The bind methods
     * must have run first, or these calls fail on null fields.
     */
    private void bindClickListeners() {
        //家族
        familyIcon.setOnClickListener(itemClickListener);
        //我的小视频
        smallVideoLayout.setOnClickListener(itemClickListener);
        //我的文章
        articleLayout.setOnClickListener(itemClickListener);
        //buttons
        searchIcon.setOnClickListener(itemClickListener);
        messageIcon.setOnClickListener(itemClickListener);
        //personal icon click
        spaceMessageLayout.setOnClickListener(itemClickListener);
        headIconView.setOnClickListener(itemClickListener);
        attentionLayout.setOnClickListener(itemClickListener);
        fansLayout.setOnClickListener(itemClickListener);
        editInfoIcon.setOnClickListener(itemClickListener);
        liveInfoLayout.setOnClickListener(itemClickListener);
        levelInfoLayout.setOnClickListener(itemClickListener);
        profitLayout.setOnClickListener(itemClickListener);
        accountLayout.setOnClickListener(itemClickListener);
        voteContributionLayout.setOnClickListener(itemClickListener);
        userAuthLayout.setOnClickListener(itemClickListener);
        realNameAuthLayout.setOnClickListener(itemClickListener);
        settingLayout.setOnClickListener(itemClickListener);
        musicBoxLayout.setOnClickListener(itemClickListener);
        myDynamicLayout.setOnClickListener(itemClickListener);
        myPackLayout.setOnClickListener(itemClickListener);
        //贵族中心
        aristocratCenterView.setOnClickListener(itemClickListener);
        //家族中心
        myFamilyView.setOnClickListener(itemClickListener);
        // 勋章
        medalLayout.setOnClickListener(itemClickListener);
        medalArrowIcon.setOnClickListener(itemClickListener);
    }

    /**
     * One listener for every row and icon, chosen by view id. The family icon falls through to the
     * family row, and the medal arrow falls through to the medal row, so each pair opens the same
     * screen.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // isFastClick suppresses a click that follows too quickly after the previous one, so a
            // double tap does not open two screens.
            if (!ViewUtils.isFastClick()){
                switch (view.getId()){
                    //search
                    case R.id.iv_search_change:
                        logger.info("goto search page");
                        SearchActivity.start(getActivity());
                        break;

                    //消息
                    case R.id.iv_message:
                        logger.info("goto search parivate session page");

                        Intent intent2PrivateList = new Intent(getActivity() , PrivateSessionActivity.class);
                        getActivity().startActivity(intent2PrivateList);

                        break;


                    case R.id.ll_space_message:
                        //点击修改个人空间背景图片
                        logger.info("click modify space cover");
                        showModifySpaceCoverDialog();
                        break;

                    //头像
                    case R.id.riv_my_space_headicon:
                        //设置头像
                        logger.info("goto Edit HeadImg");
                        // Opens the avatar editor only for a logged-in user, passing the current
                        // image and requestEditHead. The editor is started from this fragment, so
                        // its result returns to this fragment's onActivityResult.
                        if(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()){
                            EditHeadImgActivity.startFromFragment(PersonalCenterFragment.this , presenter.getUserInfo().getUserImg(),requestEditHead);
                        }
                        break;

                //关注
                case R.id.ll_top_head_attention_num:
                    logger.info("goto AddressListActivity Attention");
                    // The attention and fans cases open the same AddressListActivity for the
                    // current user ID; they differ only in the third argument, 0 here and 1 below.
                    AddressListActivity.start(getActivity(), String.valueOf(presenter.getUserInfo().getUserID()), 0, 0);
                    break;

                //粉丝
                case R.id.ll_top_head_fans_num:
                    logger.info("goto AddressListActivity Fan");
                    AddressListActivity.start(getActivity(), String.valueOf(presenter.getUserInfo().getUserID()), 1, 0);
                    break;
                    // top icons
                case R.id.iv_edit_personal_data:
                        logger.info("goto EditMyInfoActivity");
                        EditMyInfoActivity.start(getActivity());
                    break;
                case R.id.ll_top_head_profit_num:
                    logger.info("goto MyProfit");
                    MyProfitActivity.start(getActivity());
                    break;
                case R.id.ll_top_head_account_num:
                    logger.info("goto RechargeActivity");
                    // Receives the fragment rather than the activity, unlike the neighbouring
                    // cases.
                    RechargeActivity.start(PersonalCenterFragment.this);
                    break;
                // menu items
                case R.id.rl_vote_contribution_rank:
                    logger.info("goto GiftContributorActivity");
                    GiftContributorActivity.start(getActivity(), presenter.getUserId(), presenter.getUserInfo());
                    break;

                case R.id.iv_family_icon:
                    //我的家族
                case R.id.rl_my_family:
                    MyFamilyActivity.start(getActivity(),  presenter.getUserId());
                    break;
                //贵族中心
                case R.id.rl_aristocrat_center:
                    //贵族中心
                    EventReporter.reportUiClickEvent("VipCenterView_MeClick");
                    // Reports a UI click event before opening the noble-center URL from ConfMaster
                    // in the web view.
                    BoxWebViewActivity.launch(getActivity() , getString(R.string.aristocrat_center) , AppCore.getInstance().getAppComponent().getConfMaster().getNobleCenter());
                    break;

                case R.id.rl_my_dynamic:
                    logger.info("goto my dynamic");
                    MyDynamicActivity.launch(getActivity());
                    break;

                //我的直播
                case R.id.rl_user_live_info:
                    logger.info("goto MyLiveActivity");
                    MyLiveActivity.start(getActivity());
                    break;

                //我的小视频
                case R.id.rl_user_small_video_info:
                    logger.info("goto MySmallVideoActivity");
                    PersonSmallVideoActivity.start(getActivity());
                    break;

                //我的文章
                case R.id.rl_user_article_info:
                    logger.info("goto MyArticleActivity");
                    PersonVDynamicActivity.start(getActivity());
                    break;

                //个人级别
                case R.id.rl_user_level_info: {
                    logger.info("goto level webview");
                    String url=AppCore.getInstance().getAppComponent().getConfMaster().getVVUserLevel();
                    BoxWebViewActivity.launch(getActivity() , getString(R.string.my_level_title) , url);
                    break;
                }


                case R.id.rl_musicbox:
                    //我的声音盒子
                    CategoryListUtil.requestCategoryList(1);
                    // Requests category list 1 and then reads it straight away. The song chooser
                    // gets the list's size, or 0 when getCategoryList(1) returns null or an empty
                    // list; for example, a list of 7 categories passes 7.
                    if(CategoryListUtil.getCategoryList(1) != null && CategoryListUtil.getCategoryList(1).size() > 0){
                        ChooseSongActivity.start(getActivity(),"musicLib",CategoryListUtil.getCategoryList(1).size());
                    }else{
                        ChooseSongActivity.start(getActivity(),"musicLib",0);
                    }
                    break;

                //我的背包
                case R.id.rl_my_pack:
                    logger.info("click my pack");
                    BoxWebViewActivity.launchToKnapsack(getContext());
                    // Records in the "LookMyPack" preferences that the pack has been opened.
                    // replaceAll in onResume reads this flag to decide which "new" marker to show.
                    SharedPreferences sharedPreferencesLook = getActivity().getSharedPreferences("LookMyPack", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorLook = sharedPreferencesLook.edit();
                    editorLook.putBoolean("isLook", true);
                    editorLook.apply();
                    // Asks the gift manager to reload its lucky data. isLuckyReady, which
                    // replaceAll reads as the starting value of its "new" flag, comes from the
                    // same manager.
                    AppCore.getInstance().getAppComponent().getGiftManager().reloadLucky();
                    break;

                case R.id.rl_real_name_auth_info:
                    // The only click case that checks presenter for null before using it.
                    if(presenter != null){
                        presenter.openRealNameAuth();
                    }
                    break;

                //用户认证
                case R.id.rl_user_auth_info: {
                    logger.info("goto  user auth");
                    String url = AppCore.getInstance().getAppComponent().getConfMaster().getVVAuthUrl();
                    BoxWebViewActivity.launch(getActivity() , getActivity().getString(R.string.editinfo_tv_aut) , url);
                    break;
                }

                case R.id.rl_setting:
                    logger.info("goto  edit personal data");
                    presenter.openSettings();
                    break;

                case R.id.iv_medal_arrow:
                    // 勋章
                case R.id.rl_my_medal:
                    // Opens the medal page built from the current user's ID, with no title and two
                    // extra false flags for the web view.
                    BoxWebViewActivity.launch(getActivity(), null, AppCore.getInstance().getAppComponent().getConfMaster().getMedalUrl(getUserInfoManager().getUserInfo().getUserID()),false,false);
                    break;
                }
            }
        }
    };

    /**
     * Renders one UserInfo into the profile area. Lookups of string resources are guarded by
     * isAdded, because getString throws when the fragment is detached; view updates that need no
     * resources run either way.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        logger.info("fillUserInfo: userInfo is null: " + (userInfo == null));

        if (isAdded()){
            String tvClickAttention = String.format(getString(R.string.format_app_account_num), userInfo.getUserIDExt() + "");
            appAccountNum.setText(tvClickAttention);
        }

        // The sale-number badge is touched only when the state equals ShortFlag.ON. It is shown
        // when a badge image URL is configured, and it is clickable only when a description URL is
        // also configured. When the state is anything else, the view keeps whatever it had before.
        if(userInfo.getSaleNumberState().equals(BeautyFilters.ShortFlag.ON)){
            if (!TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())){
                saleNumberView.setVisibility(View.VISIBLE);
                saleNumberView.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                saleNumberView.setEnabled(true);
                if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())){
                    saleNumberView.setEnabled(false);
                }else {
                    saleNumberView.setEnabled(true);
                    saleNumberView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BoxWebViewActivity.launch(getActivity() , getString(R.string.sale_number) , CfgInfoUtil.getSaleNumberDescriptionUrl());
                        }
                    });
                }
            }else{
                saleNumberView.setVisibility(View.GONE);
                saleNumberView.setEnabled(false);
            }
        }

        // Same pattern as the sale-number badge, using the star-live state compared with
        // ShortToggle.ON and the star-live image and description URLs.
        if(userInfo.getStarLiveState().equals(BeautyFilters.ShortToggle.ON)) {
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
                            BoxWebViewActivity.launch(getActivity(), getString(R.string.star_live), CfgInfoUtil.getStarLiveDescriptionUrl());
                        }
                    });
                }
            }else{
                starLiveView.setVisibility(View.GONE);
                starLiveView.setEnabled(false);
            }
        }
        nickNameView.setText(userInfo.getNickName());

        userIdentityView.showIdentity((short) 4, userInfo);

        // Shows or hides both family entry points from the user's family ID.
        updateFamilyVisibility(userInfo);

        // The avatar loads at SMALL_IMG size. The cover below loads at ORG_IMG size, and only when
        // a cover is set, so an empty cover leaves the previous image on screen.
        Uri uri = Uri.parse(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG));
        headIconView.setImageURI(uri);
        DisplayHelper.loadImageWithIds(authenticatedSignView, userInfo.getLevelImgUrl(), userInfo.getVipImgUrl(), userInfo.getVip());
        if (!TextFormat.isEmpty(userInfo.getCoverImg())) {
            spaceCoverView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(userInfo.getCoverImg(), ImageUrlUtils.ImageSize.ORG_IMG)));
        }
        attentionNumView.setText(String.format("%d", userInfo.getFollowCount()));
        // Displays the sum of the two fields; for example, 120 fans plus a base of 30 shows "150".
        fansNumView.setText(String.valueOf(userInfo.getFans() + userInfo.getFansBase()));
        // A VIP image URL wins: the tag prefers CustomVipAuthName over VipAuthName, and if both
        // are empty the text stays as it was. Without a VIP image, a non-empty level name shows
        // the my_level text without the custom icon. With neither, the whole tag row is hidden.
        if (!TextFormat.isEmpty(userInfo.getVipImgUrl())){
            userDescTagLayout.setVisibility(View.VISIBLE);
            if (isAdded()){
                customLevelIcon.setVisibility(View.VISIBLE);
                if (!TextFormat.isEmpty(userInfo.getCustomVipAuthName())){
                    userDescTag.setText(String.format(getString(R.string.custom_auth), userInfo.getCustomVipAuthName()));
                }else if(!TextFormat.isEmpty(userInfo.getVipAuthName())){
                    userDescTag.setText(String.format(getString(R.string.custom_auth), userInfo.getVipAuthName()));
                }
            }
        }else if(!TextFormat.isEmpty(userInfo.getLevelName())){
            userDescTagLayout.setVisibility(View.VISIBLE);
            if(isAdded()){
                customLevelIcon.setVisibility(View.GONE);
                userDescTag.setText(String.format(getString(R.string.my_level), userInfo.getLevelName()));
            }
        }else{
            userDescTagLayout.setVisibility(View.GONE);
        }

        // Also refreshes the real-name row, so each user-info load updates it.
        updateRealNameAuth(userInfo.getLiveAuthState());
    }

    /**
     * Sets the personal-auth status text. Null shows the configured VvAuthDesc, or un_audit when
     * that is null or empty; 0 shows audit, 1 shows audit_pass and 2 shows un_audit. Any other
     * value leaves the previous text in place.
     */
    @Override
    public void showShortValue(Short authState) {
        logger.info("setAuthState: " + authState);
        if (authState == null) {
            if (CfgInfoUtil.getVvAuthDesc()!=null&& !CfgInfoUtil.getVvAuthDesc().equals("")){
                updateAuthStatus.setText(CfgInfoUtil.getVvAuthDesc());
            }else {
                updateAuthStatus.setText(R.string.un_audit);
            }
        } else if (authState == 0) {
            updateAuthStatus.setText(R.string.audit);
        } else if (authState == 1) {
            updateAuthStatus.setText(R.string.audit_pass);
        }  else if (authState == 2) {
            updateAuthStatus.setText(R.string.un_audit);
        }
    }

    /**
     * Fills the header title with the send_size_title format. A null size is shown as 0.
     */
    @Override
    public void showLongValue(Long sendSize){
        if (isAdded()){
            if (sendSize!=null){
                headerTitle.setText(String.format(getString(R.string.send_size_title), sendSize));
            }else {
                headerTitle.setText(String.format(getString(R.string.send_size_title), 0));
            }
        }
    }

    /**
     * Writes the level with the level_value format, and writes profit and balance through
     * formatCountSpannable. Nothing is written while the fragment is detached.
     */
    @Override
    public void showTicketStat(int level, long profit, long accountBalance) {
        if (isAdded()){
            levelValue.setText(String.format(getString(R.string.level_value), level));
            profitValue.setText(TextFormat.formatCountSpannable(profit));
            accountValue.setText(TextFormat.formatCountSpannable(accountBalance));
        }
    }

    /**
     * Fills the live-count and small-video-count rows, and both use the live_num format string.
     * Neither value is a fan count.
     */
    @Override
    public void showFansCount(long liveCount, long smallVideoCount) {
        if (isAdded()){
            liveNum.setText(String.format(getString(R.string.live_num), liveCount));
            String vNum = String.format(getString(R.string.live_num), smallVideoCount);
            smallVideoNum.setText(vNum);
        }
    }

    /**
     * Fills only the article-count row with the article_num format.
     */
    @Override
    public void showFollowCount(long articleCount) {
        if (isAdded()){
            articleNum.setText(String.format(getString(R.string.article_num), articleCount));
        }
    }

    /**
     * Shows up to three contributor avatars in list order at TINY_IMG size, with default_head
     * standing in for an empty image URL. For example, a list of 2 shows icons 1 and 2 and hides
     * icon 3, while a list of 5 uses only the first three. A null or empty list hides all three
     * icons but leaves the arrow as it was.
     */
    @Override
    public void showSendTickets(List<SendTicket> list) {
        if (list != null && list.size() != 0) {
            rankArrowIcon.setVisibility(View.VISIBLE);
            sendTickets.clear();
            sendTickets.addAll(list);
            rankIcon1.setVisibility(View.VISIBLE);
            if (!TextFormat.isEmpty(list.get(0).getUserImg())) {
                rankIcon1.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(list.get(0).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
            } else {
                rankIcon1.setImageResource(R.drawable.default_head);
            }

            if (list.size() >= 2){
                rankIcon2.setVisibility(View.VISIBLE);
                if (!TextFormat.isEmpty(list.get(1).getUserImg())) {
                    rankIcon2.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(list.get(1).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
                } else {
                    rankIcon2.setImageResource(R.drawable.default_head);
                }
            }else {
                rankIcon2.setVisibility(View.GONE);
            }

            if (list.size() >= 3){
                rankIcon3.setVisibility(View.VISIBLE);
                if (!TextFormat.isEmpty(list.get(2).getUserImg())) {
                    rankIcon3.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(list.get(2).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
                } else {
                    rankIcon3.setImageResource(R.drawable.default_head);
                }
            }else {
                rankIcon3.setVisibility(View.GONE);
            }
        } else {
            rankIcon1.setVisibility(View.GONE);
            rankIcon2.setVisibility(View.GONE);
            rankIcon3.setVisibility(View.GONE);
        }
    }

    /**
     * The argument must be a PersonalCenterPresenter, or the cast throws ClassCastException.
     * start() is called right after the field is stored.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PersonalCenterPresenter)presenter;
        this.presenter.start();
    }

    /**
     * Reloads the user info and titles on each resume. It then asks the gift manager for the pack
     * contents with request value 1001, through a loader whose only working callback is
     * replaceAll; isEmpty answers with isAdded().
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
        presenter.loadUserTitles();
        //获取背包礼物信息
        AppCore.getInstance().getAppComponent().getGiftManager().sendGift(new PagedLoader<PackConfigInfo>() {
            @Override
            public void clear() {

            }

            @Override
            public boolean isEmpty() {
                return isAdded();
            }

            @Override
            public void setPageSize(int i) {

            }

            @Override
            public int getPageCount() {
                return 0;
            }

            @Override
            public void loadPage(int i, Object o) {

            }

            // Computes the pack count and the "new" marker, and writes them only if the pack views
            // have been bound.
            @Override
            public void replaceAll(List<PackConfigInfo> list) {
                boolean isNew = AppCore.getInstance().getAppComponent().getGiftManager().isLuckyReady();
                // Items with useType 1 add their packCount, with negative counts taken as 0; any
                // other item adds 1. For example, three items with useType 1 and count 3, useType
                // 1 and count -2, and useType 2 give 3 + 0 + 1 = 4.
                long num = 0;
                if (list != null && myPackNum != null){
                    for (PackConfigInfo info : list){
                        if (info!=null){
                            if (info.getUseType() == 1) {
                                num += info.getPackCount() < 0 ? 0 : info.getPackCount();
                            }else {
                                num += 1;
                            }
                            // The flag starts from isLuckyReady and becomes true if any item has
                            // isNew equal to 1; once true it stays true.
                            if (!isNew && info.getIsNew() == 1){
                                isNew = true;
                            }
                        }
                    }
                    myPackNum.setText(String.format(ViewResourceUtil.getStringById(R.string.gift_number) , num));
                }
                // A pack that has never been opened ("isLook" is false) gets the my_pack_new
                // image. After it has been opened, the marker is the my_pack_new_point dot when
                // something is new, and hidden otherwise.
                if (myPackNewIcon != null) {
                    myPackNewIcon.setVisibility(View.VISIBLE);
                    SharedPreferences sharedPreferencesLook = getActivity().getSharedPreferences("LookMyPack", Context.MODE_PRIVATE);
                    if (sharedPreferencesLook != null) {
                        boolean isLook = sharedPreferencesLook.getBoolean("isLook", false);
                        if (isLook) {
                            if (isNew) {
                                myPackNewIcon.setImageResource(R.drawable.my_pack_new_point);
                            } else {
                                myPackNewIcon.setVisibility(View.GONE);
                            }

                        } else {
                            myPackNewIcon.setImageResource(R.drawable.my_pack_new);
                        }
                    }else {
                        myPackNewIcon.setImageResource(R.drawable.my_pack_new);
                    }
                }
            }

            @Override
            public void appendAll(List<PackConfigInfo> list) {
            }
        }, 1001);
    }

    /**
     * Sets the real-name row from LiveAuthState. NullHolder.NULL_VALUE and any value other than 0
     * or 1 show the configured RealNameAuthDesc, or un_audit, in color_ff8a43. 1 shows
     * editinfo_tv_sqrz_ok in gray, and 0 shows real_name_auditing in gray. Every branch keeps the
     * row visible and clickable.
     */
    public void updateRealNameAuth(Short state){
        if (state==BeautyFilters.NullHolder.NULL_VALUE){
            realNameAuthLayout.setOnClickListener(itemClickListener);
            if (CfgInfoUtil.getRealNameAuthDesc()!=null&& !CfgInfoUtil.getRealNameAuthDesc().equals("")){
                realNameAuthStatus.setText(CfgInfoUtil.getRealNameAuthDesc());
            }else {
                realNameAuthStatus.setText(ViewResourceUtil.getStringById(R.string.un_audit));
            }
            realNameAuthStatus.setTextColor(ViewResourceUtil.getColorById(R.color.color_ff8a43));
            realNameAuthLayout.setVisibility(View.VISIBLE);

        }else if(state==1){
            realNameAuthLayout.setVisibility(View.VISIBLE);
            realNameAuthStatus.setText(ViewResourceUtil.getStringById(R.string.editinfo_tv_sqrz_ok));
            realNameAuthStatus.setTextColor(ViewResourceUtil.getColorById(R.color.gray_909896));
            realNameAuthLayout.setOnClickListener(itemClickListener);
        }else{
            realNameAuthLayout.setOnClickListener(itemClickListener);
            // Only the text and color differ between 0 and the remaining states; the listener and
            // visibility are set the same way.
            if (state==0){
                realNameAuthStatus.setText(ViewResourceUtil.getStringById(R.string.real_name_auditing));
                realNameAuthStatus.setTextColor(ViewResourceUtil.getColorById(R.color.gray_909896));
            }else{
                if (CfgInfoUtil.getRealNameAuthDesc()!=null&& !CfgInfoUtil.getRealNameAuthDesc().equals("")){
                    realNameAuthStatus.setText(CfgInfoUtil.getRealNameAuthDesc());
                }else {
                    realNameAuthStatus.setText(ViewResourceUtil.getStringById(R.string.un_audit));
                }
                realNameAuthStatus.setTextColor(ViewResourceUtil.getColorById(R.color.color_ff8a43));
            }
            realNameAuthLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The medal row is shown only for a positive count, formatted with medal__num. A count of 0 or
     * less hides the row.
     */
    @Override
    public void showRank(long rankCount) {
        if(!isAdded()) {
            return;
        }
        if (rankCount > 0) {
            medalLayout.setVisibility(View.VISIBLE);
            medalNum.setText(String.format(getString(R.string.medal__num),rankCount));
        } else {
            medalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * greenrobot EventBus throws if the same subscriber is registered twice, so the isRegistered
     * check makes a repeated onCreateView harmless.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unregisters first, so no event handler can run on a view that is being torn down. The
     * presenter is then told to release its work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        if(presenter!=null){
            presenter.onDestroy();
        }
    }

    /**
     * Offers item 1 (album) and item 2 (camera). The dialog is shown through the child fragment
     * manager, so it belongs to this fragment.
     */
    private void showModifySpaceCoverDialog(){
        logger.info("showModifySpaceCover");

        BottomItemDialog.newInstance()
                .addItem(1, getString(R.string.headphoto_dcim))
                .addItem(2, getString(R.string.headphoto_camara))
                .setListener(dialogListener)
                .show(getChildFragmentManager(), "ModifySpaceCoverDialog");
    }

    /**
     * Item ids match those given in showModifySpaceCoverDialog: 1 opens the gallery picker and 2
     * opens the camera. The dialog is dismissed after either choice, and after an unknown id as
     * well.
     */
    private BottomItemDialog.BottomItemListener dialogListener = new BottomItemDialog.BottomItemListener() {
        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String text) {
            switch (id) {
                case 1:
                    choiceFromImageLib();
                    break;

                case 2:
                    choiceFromCamera();
                    break;
            }
            dialog.dismiss();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Acts only on RESULT_OK. The editor result is uploaded as the new avatar. A camera result
     * starts a crop, and the crop result, like an album or gallery result, ends in
     * uploadCoverPicture; any other request code returns without uploading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestEditHead) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The editor returns the edited file path under "new_img_path", and that path
                    // goes to uploadHeadPicture.
                    String imgPath = bundle.getString("new_img_path");
                    presenter.uploadHeadPicture(imgPath);
                }
            } else if (requestCode == requestCamera) {
                //来自系统相机
                logger.info("select pic from system camera");
                // Makes a fresh, timestamped crop target in the cache directory and crops the file
                // the camera just wrote to capturePath. The crop result returns with requestCrop.
                cropPath = StorageUtils.getCachePathWithSuffix(getActivity(), "/Cache/") + "crop_" + new Date().getTime() + ".jpg";
                PhotoGalleryPresenter.startCrop(getActivity(), capturePath, cropPath, requestCrop);
            } else {
                if (requestCode == requestAlbum) {
                    //来自系统相册
                    logger.info("select pic from system PhotoAlbum");

                    Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        return;
                    }
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Queries every column and reads MediaStore DATA; getColumnIndexOrThrow throws
                    // if the provider has no such column. When the cursor has no row, coverImgPath
                    // keeps its old value.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        coverImgPath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumns[0]));
                    }
                    // The cursor is closed whether or not a row was read.
                    if (cursor != null) {
                        cursor.close();
                    }
                } else if (requestCode == requestGallery) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The in-app gallery picker returns its path under "img_path".
                        coverImgPath = bundle.getString("img_path");
                    }
                } else if (requestCode == requestCrop) {
                    coverImgPath = cropPath;
                } else {
                    // An unrelated request code returns here, so it never triggers an upload.
                    return;
                }
                presenter.uploadCoverPicture(coverImgPath);
            }
        }
    }

    /**
     * Starts the in-app picker through the host activity with requestGallery.
     */
    private void choiceFromImageLib(){
        PhotoGalleryActivity.startPicker(getActivity(), requestGallery);
    }

    /**
     * Starts the system camera to write a full-size photo into a timestamped cache file, rather
     * than returning a thumbnail in the result intent.
     */
    private void choiceFromCamera(){
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        capturePath = StorageUtils.getCachePathWithSuffix(getActivity(), "/Cache/") + "caca_" + new Date().getTime() + ".jpg";
        File cameraFile = new File(capturePath);
        // Removes any file that already has this name, so the camera writes to an empty target.
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // Started from the fragment, so the requestCamera result arrives in this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCamera);
    }

    /**
     * Returns getActivity(), which is null while the fragment is detached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 家族图标根据用户家族更新
     */
    private void updateFamilyVisibility(UserInfo userInfo){
        // Both the header family icon and the family menu row are hidden when no one is logged in,
        // or when the family ID is 0 or 101. Any other ID, for example 5, shows both.
        if (getUserInfoManager().isLoggedIn()){
            long familyId = userInfo.getFamily();
            if (familyId == 0 || familyId == 101) {
                myFamilyView.setVisibility(View.GONE);
                familyIcon.setVisibility(View.GONE);
            } else {
                myFamilyView.setVisibility(View.VISIBLE);
                familyIcon.setVisibility(View.VISIBLE);
            }
        }else {
            myFamilyView.setVisibility(View.GONE);
            familyIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the app's LoginManager. This file calls it for the login state and the cached
     * UserInfo.
     */
    private LoginManager getUserInfoManager(){
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }
}
