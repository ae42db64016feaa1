/*
 * Shows a user's profile space. The space has a header (cover, avatar, counts, tags, top gift
 * senders), a collapsing app bar whose toolbar restyles as it scrolls, and a tabbed pager of
 * content pages. onCreate inflates the layout and creates a FriendZonePresenter for the user id
 * taken from the intent. It then builds every view and page controller, binds listeners, shows any
 * profile carried in the intent, and only then calls presenter.start(). From there the presenter
 * drives the screen through the FriendZoneContract view methods. Most of those methods pass
 * straight through to one of the page controllers (dynamicList, liveList, discoveryList,
 * videoList, infoController), which all share the one presenter.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.family.MyFamilyActivity;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetArticleCountRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.GoogleSlidingTabLayout;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.selfview.giftanimation.FrameAnimator;
import com.vv51.vvlive.ui.adapter.ViewPagerAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BlackBottomDialog;
import com.vv51.vvlive.ui.dialog.HeadPhotoDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.AddressList.AddressListActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.social.GiftContributorActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of FriendZoneContract. The "userId" intent extra must be a decimal long
 * string, because it is parsed with Long.valueOf/parseLong and compared against the logged-in id.
 * Both start overloads supply it.
 */
public class FriendZoneActivity extends FragmentActivityRoot implements FriendZoneContract.FriendZoneView {
     private Logger2 logger = Logger2.getLogger(FriendZoneActivity.class);
     private AppBarLayout appBarLayout;
     private ImageView moreButton;
     private ImageView backButton;
     private ImageView familyIcon;
     private SimpleDraweeView livingIcon;
     private View attentionButton;
     private ImageView attentionStatusIcon;
     private TextView attentionText;
     private View messageButton;
     private LinearLayout userDescTagLayout;
     private ImageView customLevelIcon;
     private TextView userDescTagText;
     private View livingIconContainer;
     private RelativeLayout contentLayout;
     private VVDraweeView starLiveIcon;
     private RelativeLayout contributionRankLayout;
     /**
      * The three rank icons show the first, second and third entries of the top-sender list, in
      * that order.
      */
     private SimpleDraweeView rankIcon1, rankIcon2, rankIcon3;
     private ImageView rankArrow;
     private View otherSpaceLine;

     private GoogleSlidingTabLayout tabLayout;
     private ViewPagerAdapter pagerAdapter;
     private ViewPager viewPager;
     /**
      * Index of the selected pager page. updateTabColors reads it, so it must be updated before
      * the tab colors are refreshed.
      */
     private int currentColumn = 0;

     private View toolbar;
     private View toolbarBg;
     private UserIdentityTextView identityText;
     private SimpleDraweeView authSignIcon;
     private TextView nickNameText, accountNumText;
     private TextView fanTab, attentionTab, attentionNumText, fansNumText;
     private View lineView;
     private SimpleDraweeView headIcon;
     private RelativeLayout headLayout;
     private SimpleDraweeView coverImage;
     private ImageView editIcon;
     private TextView titleText;
     private ImageView balanceIcon;
     private View bottomBar;

     private View rootView;
     private View infoPageView;
     private View dynamicPageView;
     private View livePageView;
     private View discoveryPageView;
     private View articlePageView;
     /**
      * pageViews and pageTitles are parallel lists: the title at index i labels the page at index
      * i. requestArticleCount edits both together to keep them aligned.
      */
     private List<View> pageViews = new ArrayList<>();
     private List<String> pageTitles = new ArrayList<>();
     private ProfileInfoPanel infoController;
     private FriendZoneView dynamicList;
     private LiveListView liveList;
     private DiscoveryContentList discoveryList;
     /**
      * Controller for the article page. Its view is only added to the pager when the server
      * reports at least one article.
      */
     private FriendZonePresenter2 videoList;

     private FriendZoneContract.FriendZonePresenter presenter;
     private String spaceUserId;
     /**
      * Stays 0 when nobody is logged in, so any real space user id then counts as someone else's
      * space.
      */
     private long loginUserId;
     private UserInfo userInfo;
     private FrameAnimator livingAnim;
     /**
      * Copy of the last non-null list passed to showTickets.
      */
     private List<SendTicket> topSenders = new ArrayList<>();

     /**
      * Counts ACTION_DOWN events on the toolbar in pairs. If the second down comes less than 1000
      * ms after the first, the app bar expands and the dynamic, live and discovery lists scroll to
      * top. Example: downs at t=0 and t=600 trigger it. Downs at t=0 and t=1500 do nothing.
      * Returning true consumes every toolbar touch.
      */
     class DoubleTapListener implements View.OnTouchListener {
          long firstTapTime;
          long secondTapTime;
          int tapCount = 0;

          @Override
          public boolean onTouch(View v, MotionEvent event) {
               switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                         tapCount++;

                         if (tapCount == 1) {

                              firstTapTime = System.currentTimeMillis();
                         } else if (tapCount == 2) {

                              secondTapTime = System.currentTimeMillis();

                              if (secondTapTime - firstTapTime < 1000) {
                                   if (appBarLayout != null) {
                                        appBarLayout.setExpanded(true);
                                        dynamicList.scrollToTop();
                                        liveList.scrollToTop();
                                        discoveryList.scrollToTop();
                                        log.debug("setExpanded false!");
                                   }
                              }
                              // The counters reset after every second tap, whether or not it was
                              // fast enough. A slow second tap therefore never becomes the first
                              // tap of a new pair.
                              tapCount = 0;
                              firstTapTime = 0;
                              secondTapTime = 0;
                         }
                         break;
               }
               return true;
          }

     }

     /**
      * Registered with both the ViewPager and the tab layout. A repeat call with the same position
      * leaves the same column selected and recolors the same tab.
      */
     private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

          @Override
          public void onPageSelected(int position) {
               selectColumn(position);
               onColumnChanged(currentColumn);
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }

     };

     /**
      * currentColumn is assigned before the pager moves, so any color refresh that follows reads
      * the new index.
      */
     private void selectColumn(int index) {
          currentColumn = index;
          viewPager.setCurrentItem(currentColumn);
     }

     /**
      * Shows a confirm dialog built from the hint and set_black strings. Confirming calls
      * presenter.showEmptyView() and then dismisses the dialog. Cancelling only dismisses it.
      */
     @Override
     public void finishRootRefresh() {
          NormalDialog normalDialog = NormalDialog.newInstance(getString(R.string.hint),
                  getString(R.string.set_black_hint),
                  3);
          normalDialog.setConfirmText(getString(R.string.set_black));
          normalDialog.setListener(new NormalDialog.NormalDialogListener() {
               @Override
               public void onCancel(Object o) {
                    cancel((NormalDialog) o);
               }

               @Override
               public void onConfirm(Object o) {
                    confirm((NormalDialog) o);
               }

               public void confirm(NormalDialog dialog) {
                    presenter.showEmptyView();
                    dialog.dismiss();
               }

               public void cancel(NormalDialog dialog) {
                    dialog.dismiss();
               }
          });
          normalDialog.show(getSupportFragmentManager(), FriendZoneActivity.class.getName());
     }

     @Override
     public void setSelectedTab(int tabId) {
          // Passes the value straight to the live list's setTotalCount.
          liveList.setTotalCount(tabId);
     }

     /**
      * true shows the living-icon container and starts its frame animation. false hides the
      * container and stops the animation.
      */
     @Override
     public void setFooterRefreshDisabled(boolean disabled) {
          livingIconContainer.setVisibility(disabled ? View.VISIBLE : View.GONE);
          if (disabled) {
               startLivingAnim();
          } else {
               stopLivingAnim();
          }
     }

     /**
      * Opens a bottom option sheet for the given index. One option id calls
      * presenter.hideEmptyView(), another calls presenter.finishLoading(), and any other id only
      * closes the sheet.
      */
     @Override
     public void showPageIndex(final int index) {
          BlackBottomDialog bottomDialog = BlackBottomDialog.newInstance(index);
          bottomDialog.setListener(new BlackBottomDialog.BlackOptionListener() {
               @Override
               public void onOptionSelected(BlackBottomDialog dialog, int id) {
                    switch (id) {
                         case R.id.ll_sort_by_active_time:
                              presenter.hideEmptyView();
                              break;
                         case R.id.ll_sort_by_att_time:
                              presenter.finishLoading();
                              break;
                         default:
                              break;
                    }
                    // dismissAllowingStateLoss closes the sheet even after the activity state is
                    // saved. executePendingTransactions then applies the removal at once instead
                    // of on a later frame.
                    dialog.dismissAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();

               }
          });
          bottomDialog.show(getSupportFragmentManager(), "BlackReportFragment");
          // Runs the show transaction immediately, so the sheet is attached by the time this
          // method returns.
          getSupportFragmentManager().executePendingTransactions();

     }

     /**
      * Recolors the tabs from currentColumn, which selectColumn has already set, rather than from
      * the argument.
      */
     private void onColumnChanged(int newColumn) {
          updateTabColors();
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {

          super.onCreate(savedInstanceState);
          // A recreated instance finishes instead of rebuilding, so this screen is only ever built
          // from a fresh launch intent.
          if (savedInstanceState != null) {
               finish();
          } else {
               rootView = View.inflate(this, R.layout.activity_net_friend_space, null);
               spaceUserId = getIntent().getStringExtra("userId");
               setContentView(rootView);
               // The presenter field is assigned only through setPresenter. initContentPages hands
               // that field to the page controllers, so it has to be set by this point.
               new FriendZonePresenter(this, spaceUserId);
               initViews();
               bindListeners();
               // Fills the header from the intent's profile, when there is one, before any network
               // result arrives.
               initUserInfoFromIntent();
               // Loading starts only after listeners are bound, so results arriving from start
               // find every view and handler in place.
               presenter.start();
          }
     }

     private void initUserInfoFromIntent() {
          // Only the UserProfileData start overload puts "baseUserInfo" into the intent. With the
          // plain id overload this is null and nothing is shown.
          UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("baseUserInfo");
          if (userInfo != null) {
               showProfile(userInfo);
          }
     }

     @Override
     protected void onStart() {
          super.onStart();
     }

     /**
      * Order matters. contentLayout must exist before initBottomBar adjusts its margins.
      * initToolbar finds moreButton, which initBottomBar hides or shows. initContentPages finds
      * tabLayout and viewPager, which initTabLayout configures.
      */
     private void initViews() {

          contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
          initToolbar();
          initHeader();
          initContentPages();
          initTabLayout();
          initBottomBar();
     }

     private void startLivingAnim() {
          // The icon is looked up again on every call. The animator is created once, on the first
          // call, and reused afterwards.
          livingIcon = (SimpleDraweeView) findViewById(R.id.simple_fresco_user_living_icon);
          final int[] ANIM_FRAMES = new int[]{
                  R.drawable.friend_zone_living_anim_1,
                  R.drawable.friend_zone_living_anim_2,
                  R.drawable.friend_zone_living_anim_3,
                  R.drawable.friend_zone_living_anim_4,
                  R.drawable.friend_zone_living_anim_5,
                  R.drawable.friend_zone_living_anim_6,
                  R.drawable.friend_zone_living_anim_7,
                  R.drawable.friend_zone_living_anim_8,
                  R.drawable.friend_zone_living_anim_9,
                  R.drawable.friend_zone_living_anim_10,
                  R.drawable.friend_zone_living_anim_11,
                  R.drawable.friend_zone_living_anim_12};
          livingIcon.setVisibility(View.VISIBLE);
          if (livingAnim == null) {
               livingAnim = new FrameAnimator(ANIM_FRAMES, livingIcon);
               // Twelve frames over 800 ms with a linear interpolator gives about 66.7 ms per
               // frame.
               livingAnim.setDuration(800L);
               livingAnim.setInterpolator(new LinearInterpolator());
               // -1 repeats the frames endlessly
               livingAnim.setRepeatCount(-1);
          }
          livingAnim.start();
          log.debug("initLivingAnim, start living frame anim!");
     }

     /**
      * Handles being called before any start, as onDestroy may do, because both livingAnim and
      * livingIcon can still be null. Each is checked separately.
      */
     private void stopLivingAnim() {
          if (livingAnim != null) {
               livingAnim.stop();
          }
          if (livingIcon != null) {
               livingIcon.clearAnimation();
               livingIcon.setVisibility(View.GONE);
          }
     }

     private void initToolbar() {
          setBackButtonEnable(true);
          appBarLayout = (AppBarLayout) findViewById(R.id.appbar_net_friend_space);
          toolbar = findViewById(R.id.toolbar_friend_space);
          // Double taps on the toolbar bring the whole space back to its top.
          toolbar.setOnTouchListener(new DoubleTapListener());
          toolbarBg = findViewById(R.id.v_works_player_toolbar_bg);
          familyIcon = (ImageView) findViewById(R.id.iv_family_icon);
          titleText = (TextView) findViewById(R.id.tv_header_title);
          // The title starts white, matching the expanded style that the offset listener returns
          // to in its state 0.
          titleText.setTextColor(getResources().getColor(R.color.white));
          backButton = (ImageView) findViewById(R.id.iv_back);
          balanceIcon = (ImageView) findViewById(R.id.img_balance_icon);
          moreButton = (ImageView) findViewById(R.id.iv_right_more);
     }


     private void initTabLayout() {
          // The divider under the tabs stays hidden until the offset listener finds the app bar
          // more than 90% collapsed.
          otherSpaceLine = findViewById(R.id.v_other_sapce_line);
          otherSpaceLine.setVisibility(View.GONE);
          tabLayout.setSelectedWidth(DisplayUtil.dpToPx(getApplicationContext(), 12));
          tabLayout.setCustomTabView(R.layout.item_v_dynamic_sliding_tab, R.id.item_sliding_tab_title);
          tabLayout.setViewPager(viewPager);
          tabLayout.setDividerColors(getResources().getColor(R.color.blue));
          tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.theme_main_color));
          // The same listener is also added to the pager in initContentPages.
          tabLayout.setOnPageChangeListener(pageChangeListener);
          updateTabColors();
     }

     /**
      * Does nothing before tabLayout has been found. Otherwise it passes the selected index
      * together with the theme color and a gray color for the tab titles.
      */
     private void updateTabColors() {
          if (tabLayout != null) {
               tabLayout.setTabTextColor(currentColumn,
                       getResources().getColor(R.color.theme_main_color),
                       getResources().getColor(R.color.gray_3e4746));
          }
     }

     /**
      * Builds one controller per page. The pager starts with four pages in this order: dynamic,
      * live, discovery (titled with small_video), info. The article page is built here too but
      * only inserted later, by requestArticleCount.
      */
     private void initContentPages() {
          tabLayout = (GoogleSlidingTabLayout) findViewById(R.id.cursor);
          viewPager = (ViewPager) findViewById(R.id.vp_space_column_content);

          infoPageView = View.inflate(this, R.layout.item_space_home_content, null);

          infoController = new ProfileInfoPanel(this, infoPageView);

          dynamicPageView = View.inflate(this, R.layout.pull_refresh_recycleview, null);
          dynamicList = new FriendZoneView(this, dynamicPageView);
          dynamicList.bindPresenter(presenter);

          livePageView = View.inflate(this, R.layout.pull_refresh_recycleview, null);
          liveList = new LiveListView(this, livePageView);
          liveList.attachPresenter(presenter);
          discoveryPageView = View.inflate(this, R.layout.discovery_layout, null);
          discoveryList = new DiscoveryContentList(this, discoveryPageView);
          discoveryList.attachPresenter(presenter);

          articlePageView = View.inflate(this, R.layout.pull_refresh_recycleview, null);
          videoList = new FriendZonePresenter2(this, articlePageView, 1);
          // Links the article list to a feed for this space's user. spaceUserId must parse as a
          // long here.
          new CategoryFeedPresenter(videoList, 0L, 1).setUserId(Long.valueOf(spaceUserId));

          pageViews.clear();
          pageViews.add(dynamicPageView);
          pageViews.add(livePageView);
          pageViews.add(discoveryPageView);
          pageViews.add(infoPageView);

          initColumnTitles();
          pagerAdapter = new ViewPagerAdapter(pageViews, pageTitles);
          viewPager.setAdapter(pagerAdapter);
          // A limit of 5 keeps every page alive, even with all five pages present: at most four
          // lie on either side of the selected one.
          viewPager.setOffscreenPageLimit(5);
          viewPager.setCurrentItem(currentColumn);
          viewPager.addOnPageChangeListener(pageChangeListener);
          // Called last because its callback edits pageViews/pageTitles and notifies pagerAdapter,
          // which must already be attached to the pager.
          requestArticleCount();
     }

     private void initColumnTitles() {
          // A fresh list in the same order as pageViews: dynamic, live, small video, info.
          pageTitles = new ArrayList<>();
          pageTitles.add(ViewResourceUtil.getStringById(R.string.main_dynamic));
          pageTitles.add(ViewResourceUtil.getStringById(R.string.live));
          pageTitles.add(ViewResourceUtil.getStringById(R.string.small_video));
          pageTitles.add(ViewResourceUtil.getStringById(R.string.info));
     }

     private MasterApiClient getSpaceService() {
          return AppCore.getInstance().getAppComponent().getMasterApiClient();
     }

     // Inserts the article page before the info page when the user has articles
     private void requestArticleCount() {
          // An empty id skips the request, leaving the four starting pages.
          if (!TextFormat.isEmpty(spaceUserId)) {
               getSpaceService().requestArticleCount(Long.parseLong(spaceUserId), new MasterApiClient.ArticleCountCallback() {
                    @Override
                    public void onResult(GetArticleCountRsp response) {
                         // result 0 with count > 0 changes the pages. result 0 with count ≤ 0
                         // leaves them unchanged. A non-zero result goes to the default error
                         // display. A null response is ignored.
                         if (response != null && response.result == 0) {
                              if (response.count > 0) {
                                   if (pageViews != null && articlePageView != null) {
                                        // Taking info out and appending article then info keeps
                                        // info last. [dynamic, live, discovery, info] becomes
                                        // [dynamic, live, discovery, article, info].
                                        pageViews.remove(infoPageView);
                                        pageTitles.remove(ViewResourceUtil.getStringById(R.string.info));
                                        // Notifying after the removal lets the adapter drop the
                                        // info page before it is added back at a new index.
                                        pagerAdapter.notifyDataSetChanged();
                                        // An Android View that still has a parent cannot be added
                                        // to another, so infoPageView is detached before it
                                        // returns at its new position.
                                        ViewGroup parent = (ViewGroup) infoPageView.getParent();
                                        if (parent != null) {
                                             parent.removeView(infoPageView);
                                        }
                                        pageViews.add(articlePageView);
                                        pageViews.add(infoPageView);
                                        pageTitles.add(ViewResourceUtil.getStringById(R.string.article));
                                        pageTitles.add(ViewResourceUtil.getStringById(R.string.info));
                                        pagerAdapter.notifyDataSetChanged();
                                        // Rebinding the tab layout rebuilds the tab strip from the
                                        // updated adapter, so the new article title appears.
                                        // updateTabColors then reapplies the selected color.
                                        tabLayout.setViewPager(viewPager);
                                        updateTabColors();
                                   }
                              }
                         } else if (response != null) {
                              NetErrorHandler.showRequestErrorDefault(response.result, 0);
                         }
                    }

                    @Override
                    public boolean OnError(int state, int errorcode, Throwable throwable) {
                         return true;
                    }

                    @Override
                    public boolean IsCallable() {
                         return true;
                    }
               });
          }
     }

     private void initHeader() {
          headLayout = (RelativeLayout) findViewById(R.id.rl_space_head);
          headIcon = (SimpleDraweeView) findViewById(R.id.riv_my_space_headicon);
          coverImage = (SimpleDraweeView) findViewById(R.id.iv_space_cover);
          authSignIcon = (SimpleDraweeView) findViewById(R.id.iv_authenticated_sign);
          accountNumText = (TextView) findViewById(R.id.tv_app_account_num);
          nickNameText = (TextView) findViewById(R.id.tv_nick_name);
          identityText = (UserIdentityTextView) findViewById(R.id.tv_user_identity);
          editIcon = (ImageView) findViewById(R.id.iv_edit_personal_data);
          // Editing is not offered on this screen, so the edit icon is always hidden. The
          // following/fans labels and counts are always shown.
          editIcon.setVisibility(View.GONE);
          attentionTab = (TextView) findViewById(R.id.tv_attention);
          fanTab = (TextView) findViewById(R.id.tv_fan);
          attentionNumText = (TextView) findViewById(R.id.tv_attention_num);
          fansNumText = (TextView) findViewById(R.id.tv_fans_num);
          lineView = findViewById(R.id.view_line);
          attentionTab.setVisibility(View.VISIBLE);
          fanTab.setVisibility(View.VISIBLE);
          attentionNumText.setVisibility(View.VISIBLE);
          fansNumText.setVisibility(View.VISIBLE);
          lineView.setVisibility(View.VISIBLE);
          userDescTagLayout = (LinearLayout) findViewById(R.id.ll_user_desc_tag);
          customLevelIcon = (ImageView) findViewById(R.id.iv_custom_level);
          userDescTagText = (TextView) findViewById(R.id.tv_user_desc_tag);
          livingIconContainer = findViewById(R.id.iv_user_living);
          starLiveIcon = (VVDraweeView) rootView.findViewById(R.id.sdv_star_live);

          contributionRankLayout = (RelativeLayout) findViewById(R.id.rl_vote_contribution_rank);
          rankIcon1 = (SimpleDraweeView) findViewById(R.id.iv_rank_1);
          rankIcon2 = (SimpleDraweeView) findViewById(R.id.iv_rank_2);
          rankIcon3 = (SimpleDraweeView) findViewById(R.id.iv_rank_3);
          rankArrow = (ImageView) findViewById(R.id.iv_rank_arrow);
     }

     /**
      * Compares spaceUserId with the logged-in id. For your own space the bottom bar and the more
      * button are hidden and the content has no bottom margin. Otherwise the content gets a 42.5
      * dp bottom margin so the bar does not cover it.
      */
     private void initBottomBar() {
          bottomBar = findViewById(R.id.ll_friend_zone_btm);
          loginUserId = 0;
          if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
               loginUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
          }
          CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
          // Example: at density 2.0 the margin is 85 px.
          int dp42_5 = DisplayUtil.dpToPx(this, 42.5f);
          log.info("initBtmColumn m_struserid" + spaceUserId + "loginuserid = " + loginUserId);
          if (spaceUserId.equals(String.valueOf(loginUserId))) {
               bottomBar.setVisibility(View.GONE);
               moreButton.setVisibility(View.GONE);
               params.setMargins(0, 0, 0, 0);
               contentLayout.setLayoutParams(params);
          } else {
               bottomBar.setVisibility(View.VISIBLE);
               moreButton.setVisibility(View.VISIBLE);
               params.setMargins(0, 0, 0, dp42_5);
               contentLayout.setLayoutParams(params);
          }
          attentionButton = findViewById(R.id.ll_space_attention);
          attentionStatusIcon = (ImageView) findViewById(R.id.iv_attention_status);
          attentionText = (TextView) findViewById(R.id.tv_space_attention);
          messageButton = findViewById(R.id.ll_space_message);
     }

     /**
      * Every clickable header, toolbar and bottom-bar view shares the single clickListener, which
      * switches on view id.
      */
     private void bindListeners() {
          appBarLayout.addOnOffsetChangedListener(offsetListener);
          familyIcon.setOnClickListener(clickListener);
          moreButton.setOnClickListener(clickListener);
          headIcon.setOnClickListener(clickListener);
          attentionTab.setOnClickListener(clickListener);
          fanTab.setOnClickListener(clickListener);
          attentionNumText.setOnClickListener(clickListener);
          fansNumText.setOnClickListener(clickListener);
          livingIconContainer.setOnClickListener(clickListener);
          attentionButton.setOnClickListener(clickListener);
          messageButton.setOnClickListener(clickListener);
          headIcon.setOnClickListener(clickListener);
          contributionRankLayout.setOnClickListener(clickListener);
     }


     @Override
     public void finishHeaderRefresh() {

          // When the launching intent carried user info, that profile is shown again. Otherwise a
          // no-content view is shown whose retry hides it and restarts loading through start.
          UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("baseUserInfo");
          if (userInfo != null) {
               initUserInfoFromIntent();
          } else {
               LoadingViews.showNoContentWithBack(
                       this, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
                         @Override
                         public void onRetry() {
                              LoadingViews.hideLoading(contentLayout);
                              presenter.start();
                         }
                    }, true);
          }
     }

     @Override
     public void showProfile(UserInfo userInfo) {
          // Stored so the click and offset listeners can use it. Both do nothing, or only part of
          // their work, until this has run once.
          this.userInfo = userInfo;
          // The cover and avatar are only replaced when the new URL is non-empty. An empty URL
          // keeps whatever image was shown before.
          if (!TextFormat.isEmpty(userInfo.getCoverImg())) {
               coverImage.setImageURI(ImageUrlUtils.getImageUrlBySize(userInfo.getCoverImg(), ImageUrlUtils.ImageSize.ORG_IMG));
          }
          accountNumText.setText(String.format(getString(R.string.format_app_account_num), userInfo.getUserIDExt() + ""));
          nickNameText.setText(userInfo.getNickName());

          identityText.showIdentity((short) 4, userInfo);
          updateFamilyIcon(userInfo);

          if (!TextFormat.isEmpty(userInfo.getUserImg())) {
               headIcon.setImageURI(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG));
          }

          DisplayHelper.loadImageWithIds(authSignIcon, userInfo.getLevelImgUrl(), userInfo.getVipImgUrl(), userInfo.getVip());

          if (userInfo.getFollowCount() != null) {
               attentionNumText.setText(String.valueOf(userInfo.getFollowCount()));
          }
          if (userInfo.getFans() != null) {
               // Shown fans are the real count plus a base count. Fans 120 and base 30 display as
               // "150".
               fansNumText.setText(String.valueOf(userInfo.getFans() + userInfo.getFansBase()));
          }

          infoController.bind(userInfo);

          // Tag priority: a VIP image URL shows the level icon with the custom auth name, or the
          // VIP auth name when the custom one is empty. Without a VIP image, a non-empty level
          // name shows the level text with no icon. With neither, the tag row is hidden.
          if (!TextFormat.isEmpty(userInfo.getVipImgUrl())) {
               userDescTagLayout.setVisibility(View.VISIBLE);
               customLevelIcon.setVisibility(View.VISIBLE);
               if (!TextFormat.isEmpty(userInfo.getCustomVipAuthName())) {
                    userDescTagText.setText(String.format(getString(R.string.custom_auth), userInfo.getCustomVipAuthName()));
               } else {
                    userDescTagText.setText(String.format(getString(R.string.custom_auth), userInfo.getVipAuthName()));
               }
          } else if (!TextFormat.isEmpty(userInfo.getLevelName())) {
               userDescTagLayout.setVisibility(View.VISIBLE);
               customLevelIcon.setVisibility(View.GONE);
               userDescTagText.setText(String.format(getString(R.string.my_level), userInfo.getLevelName()));
          } else {
               userDescTagLayout.setVisibility(View.GONE);
          }

          // The star-live badge is only touched when the state is ON. Otherwise it keeps its
          // current visibility.
          if (userInfo.getStarLiveState().equals(BeautyFilters.ShortToggle.ON)) {
               if (!TextFormat.isEmpty(CfgInfoUtil.getStarLiveImgUrl())) {
                    starLiveIcon.setVisibility(View.VISIBLE);
                    starLiveIcon.setImageURI(CfgInfoUtil.getStarLiveImgUrl());
                    starLiveIcon.setEnabled(true);
                    // The badge is tappable only when a description URL is configured. Tapping
                    // opens that URL in a web view titled star_live.
                    if (TextFormat.isEmpty(CfgInfoUtil.getStarLiveDescriptionUrl())) {
                         starLiveIcon.setEnabled(false);
                    } else {
                         starLiveIcon.setEnabled(true);
                         starLiveIcon.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                   BoxWebViewActivity.launch(
                                           getApplicationContext(),
                                           getString(R.string.star_live),
                                           CfgInfoUtil.getStarLiveDescriptionUrl()
                                   );
                              }
                         });
                    }
               } else {
                    starLiveIcon.setVisibility(View.GONE);
                    starLiveIcon.setEnabled(false);
               }
          }
     }

     @Override
     public void showTickets(List<SendTicket> topSenders) {
          // The icons are redrawn before the copy is stored. A null list hides the rank icons but
          // keeps the previous stored copy.
          showTopSenders(topSenders);
          if (topSenders != null) {
               this.topSenders.clear();
               this.topSenders.addAll(topSenders);
          }
     }

     @Override
     public void updateTabBadge(int badge, boolean notify) {
          // 0 shows the not-following style. 1 shows the following style and, when notify is set,
          // a toast. Any other value changes nothing.
          if (badge == 0) {
               attentionText.setTextColor(ViewResourceUtil.getColorById(R.color.gray_909896));
               attentionText.setText(getString(R.string.attention));
               attentionStatusIcon.setImageResource(R.drawable.fz_attention);

          } else if (badge == 1) {
               attentionText.setTextColor(ViewResourceUtil.getColorById(R.color.theme_main_2));
               attentionText.setText(getString(R.string.attentioned));
               attentionStatusIcon.setImageResource(R.drawable.fz_attention_p);
               if (notify) {
                    ToastHelper.getInstance().showToastRes(R.string.attention_hint_toast);
               }
          }

     }

     @Override
     public void showItemCount(int error) {
          // Only codes 18 and 24 produce a toast, each with its own message. Every other code is
          // silently ignored.
          if (error == 18) {
               ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
          } else if (error == 24) {
               ToastHelper.getInstance().showToastRes(R.string.attention_out_max);
          }
     }

     @Override
     public void updatePageBadge(int badge, boolean notify) {
          // Shows a toast only when notify is true. 0 and 1 pick the two block-state messages, and
          // other values show nothing.
          if (badge == 0) {
               if (notify)
                    ToastHelper.getInstance().showToastRes(R.string.cancel_black_success);
          } else if (badge == 1) {
               if (notify)
                    ToastHelper.getInstance().showToastRes(R.string.set_black_success);
          }
     }

     /**
      * An empty or null list hides all three icons. Otherwise icons 1 to min(size, 3) are shown
      * and the rest hidden. Example: two senders show icons 1 and 2 and hide icon 3. A sender with
      * no image gets the default head. The arrow is only ever made visible here.
      */
     public void showTopSenders(List<SendTicket> topSenders) {
          if (topSenders == null || topSenders.size() == 0) {
               rankIcon1.setVisibility(View.GONE);
               rankIcon2.setVisibility(View.GONE);
               rankIcon3.setVisibility(View.GONE);
          } else {
               rankArrow.setVisibility(View.VISIBLE);
               rankIcon1.setVisibility(View.VISIBLE);
               if (!TextFormat.isEmpty(topSenders.get(0).getUserImg())) {
                    rankIcon1.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(topSenders.get(0).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
               } else {
                    rankIcon1.setImageResource(R.drawable.default_head);
               }
               if (topSenders.size() >= 2) {
                    rankIcon2.setVisibility(View.VISIBLE);
                    if (!TextFormat.isEmpty(topSenders.get(1).getUserImg())) {
                         rankIcon2.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(topSenders.get(1).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
                    } else {
                         rankIcon2.setImageResource(R.drawable.default_head);
                    }
               } else {
                    rankIcon2.setVisibility(View.GONE);
               }
               if (topSenders.size() >= 3) {
                    rankIcon3.setVisibility(View.VISIBLE);
                    if (!TextFormat.isEmpty(topSenders.get(2).getUserImg())) {
                         rankIcon3.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(topSenders.get(2).getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
                    } else {
                         rankIcon3.setImageResource(R.drawable.default_head);
                    }
               } else {
                    rankIcon3.setVisibility(View.GONE);
               }
          }
     }

     @Override
     public void setPresenter(Object presenter) {
          // The argument must implement FriendZoneContract.FriendZonePresenter, or this cast
          // throws ClassCastException.
          this.presenter = (FriendZoneContract.FriendZonePresenter) presenter;
     }

     @Override
     public void hideLoading() {
          liveList.finishLoading();
     }

     @Override
     public void showLiveList(List<PushLiveInfo> lives, boolean hasMore) {
          liveList.updateContents(lives, hasMore);
     }

     /**
      * Puts both the full profile and its id into the intent, so the header can be filled before
      * loading finishes.
      */
     public static void start(Activity activity, UserProfileData userProfileData) {
          Intent intent = new Intent(activity, FriendZoneActivity.class);
          UserInfo userInfo = userProfileData.toUserInfo();
          intent.putExtra("baseUserInfo", userInfo);
          intent.putExtra("userId", String.valueOf(userInfo.getUserID()));
          activity.startActivity(intent);
     }

     /**
      * Passes only the id. The header stays empty until the presenter supplies a profile, and
      * finishHeaderRefresh falls back to the retry view.
      */
     public static void start(Activity activity, String userId) {
          Intent intent = new Intent(activity, FriendZoneActivity.class);
          intent.putExtra("userId", userId);
          activity.startActivity(intent);

     }

     @Override
     public void setHeaderRefreshDisabled(boolean disabled) {
          // Passes the flag straight to the live list.
          liveList.setFooterRefreshDisabled(disabled);
     }

     @Override
     public void setLoadingVisible(boolean show) {
          // Passes the flag straight to the dynamic list.
          dynamicList.setFootRefreshEnabled(show);
     }

     @Override
     public void setTicketSectionVisible(boolean show) {
          // Passes the flag straight to the discovery list.
          discoveryList.setFooterRefreshDisabled(show);
     }

     @Override
     protected void onResume() {
          super.onResume();
          // Runs on every resume, including the first one right after onCreate.
          presenter.onLoginRequired();
          // Page 0 is the dynamic page. When it is showing, its visible range is recomputed and it
          // is told it is visible. On any other page its adapter is only refreshed.
          if (viewPager.getCurrentItem() == 0) {
               dynamicList.calculateVisibleBounds();
               dynamicList.onVisible();
          } else {
               dynamicList.refreshAdapter();
          }

     }

     @Override
     protected void onPause() {
          super.onPause();
          if (dynamicList != null) {
               dynamicList.refreshAdapter();
          }
     }

     @Override
     public void showFollowState(Long sendsize) {
          if (sendsize != null) {
               titleText.setText(String.format(getString(R.string.send_size_title), sendsize));
          } else {
               // A null size displays 0 in the title format.
               titleText.setText(String.format(getString(R.string.send_size_title), 0));
          }
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          if (dynamicList != null) {
               // Only the dynamic list receives activity results.
               dynamicList.onActivityResult(requestCode, resultCode, data);
          }
     }

     @Override
     public void showEmptyView() {
          // Passes the call straight to the live list.
          liveList.showRetryIfEmpty();

     }

     @Override
     public void hideEmptyView() {
          // Passes the call straight to the dynamic list.
          dynamicList.finishRefresh();
     }

     @Override
     public void showNetworkError() {
          // Passes the call straight to the discovery list.
          discoveryList.finishRefresh();
     }

     @Override
     public void showContents(List<UserContent> songlist, boolean hasMore) {
          // Replaces the dynamic page's contents.
          dynamicList.setContents(songlist, hasMore);

     }

     @Override
     public void showLoading() {
          // Passes the call straight to the dynamic list.
          dynamicList.showRetryView();
     }

     @Override
     public void showMoreContents(List<UserContent> songlist, boolean hasMore) {
          // Hands the list to the discovery page.
          discoveryList.updateContents(songlist, hasMore);
     }

     @Override
     public void hideLoadingView() {
          // Passes the call straight to the discovery list.
          discoveryList.showNetworkError();
     }

     @Override
     public void setMedalSectionVisible(boolean show) {
          // Passes the flag straight to the article list.
          videoList.setFooterRefreshDisabled(show);
     }

     @Override
     public void showMedals(List<UserTitleInfo> titleList, long userId, String content) {
          infoController.showMedals(titleList, userId, content);
     }

     /**
      * Clicks that ViewUtils.isFastClick flags are dropped before dispatch. The message and avatar
      * actions need userInfo and do nothing until showProfile has run.
      */
     private View.OnClickListener clickListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               if (ViewUtils.isFastClick()) {
                    return;
               }
               switch (v.getId()) {
                    case R.id.ll_space_message:
                         if (userInfo != null) {
                              EventReporter.reportUserInfoPrivateChat(loginUserId, Long.valueOf(spaceUserId));
                              PrivateChatActivity.startChat(FriendZoneActivity.this, Long.valueOf(spaceUserId), 0, userInfo.getNickName(), FriendZoneActivity.this.getClass().getSimpleName());
                         }
                         break;
                    case R.id.ll_space_attention:
                         EventReporter.reportUserInfoAddFriend(loginUserId, Long.valueOf(spaceUserId));
                         presenter.finishRefresh();
                         break;
                    case R.id.iv_user_living:
                         // Reads the live id from the presenter's current live info, once to
                         // report the event and once to open the room.
                         EventReporter.reportEnterRoom("FriendZoneActivity", 0, "", presenter.getPushLiveInfo().getLiveID());
                         ShowActivity.gotoForAudience(FriendZoneActivity.this, presenter.getPushLiveInfo().getLiveID(), 6);
                         break;
                    case R.id.iv_right_more:
                         presenter.hideNoNetwork();
                         break;
                    case R.id.riv_my_space_headicon:
                         if (userInfo != null) {
                              HeadPhotoDialog.newInstance(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(), ImageUrlUtils.ImageSize.ORG_IMG)).show(getSupportFragmentManager(), "HeadPhotoDialog");
                         }
                         break;
                    case R.id.tv_attention:
                    case R.id.tv_attention_num:
                         // The second-to-last argument picks the list: 0 for the following list, 1
                         // for the fans list.
                         AddressListActivity.start(FriendZoneActivity.this, spaceUserId, 0, 1);
                         break;
                    case R.id.tv_fan:
                    case R.id.tv_fans_num:
                         AddressListActivity.start(FriendZoneActivity.this, spaceUserId, 1, 1);
                         break;
                    case R.id.iv_top_back:
                         FriendZoneActivity.this.finish();
                         break;
                    case R.id.iv_family_icon:
                         // Relies on userInfo having been set by showProfile.
                         MyFamilyActivity.start(FriendZoneActivity.this, userInfo.getStringUserID());
                         break;
                    case R.id.rl_vote_contribution_rank:
                         GiftContributorActivity.start(FriendZoneActivity.this, spaceUserId, userInfo);
                         break;
                    default:
                         break;
               }
          }
     };

     @Override
     protected void onDestroy() {
          // Releases the animation and the lists that hold resources before notifying the
          // presenter and letting the superclass destroy the activity.
          stopLivingAnim();
          if (liveList != null) {
               liveList.release();
          }
          if (dynamicList != null) {
               dynamicList.release();
          }
          if (presenter != null) {
               presenter.onRefreshNeeded();
          }
          super.onDestroy();
     }

     /**
      * Maps the app bar offset to a collapse fraction y in [0, 1]. y drives the toolbar background
      * alpha, switches between the expanded and collapsed toolbar styles at 0.8, and shows the tab
      * divider above 0.9.
      */
     private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {

          // 0 means expanded style, 1 means collapsed style. The style is only rewritten when y
          // crosses 0.8, not on every offset event.
          private int state = 0;

          @Override
          public void onOffsetChanged(AppBarLayout appB, int verticalOffset) {
               if (userInfo != null) {
                    // One third of 328 dp, truncated to whole pixels. At density 3.0 that is 984
                    // px × 1/3 = 328 px.
                    int maxOffset = (int) (DisplayUtil.dpToPx(FriendZoneActivity.this, 328) * 0.3333333333333333);

                    float y;

                    // The offset is made non-negative before the division, so y grows as the bar
                    // collapses.
                    verticalOffset = verticalOffset >= 0 ? verticalOffset : -verticalOffset;
                    maxOffset = maxOffset >= 0 ? maxOffset : -maxOffset;
                    if (verticalOffset < maxOffset) {
                         // Example with maxOffset 328: an offset of -164 gives y = 0.5 (expanded
                         // style, divider hidden). An offset of -300 gives y ≈ 0.915 (collapsed
                         // style, divider shown).
                         y = verticalOffset * 1f / maxOffset;
                    } else {
                         y = 1f;
                    }
                    if (y > 0.8f && state == 0) {
                         state = 1;
                         backButton.setImageResource(R.drawable.titlebar_back);
                         moreButton.setImageResource(R.drawable.title_more_p);
                         titleText.setText(userInfo.getNickName());
                         titleText.setTextColor(ViewResourceUtil.getColorById(R.color.gray_222222));
                         balanceIcon.setVisibility(View.GONE);
                    } else if (y <= 0.8f && state == 1) {
                         state = 0;
                         backButton.setImageResource(R.drawable.btn_pc_back);
                         moreButton.setImageResource(R.drawable.title_more);
                         // Going back to the expanded style restores the white send-size title
                         // instead of the nickname.
                         titleText.setText(String.format(getString(R.string.send_size_title), userInfo.getSendSize()));
                         titleText.setTextColor(ViewResourceUtil.getColorById(R.color.white));
                         balanceIcon.setVisibility(View.VISIBLE);
                    }
                    if (y > 0.9f) {
                         otherSpaceLine.setVisibility(View.VISIBLE);
                    } else {
                         otherSpaceLine.setVisibility(View.GONE);
                    }
                    toolbarBg.setAlpha(y);
               }
          }
     };


     private void updateFamilyIcon(UserInfo userInfo) {
          long userFamily = userInfo.getFamily();
          // A family value of 0 or 101 hides the family icon. Any other value shows it.
          if (userFamily == 0 || userFamily == 101) {
               familyIcon.setVisibility(View.GONE);
          } else {
               familyIcon.setVisibility(View.VISIBLE);
          }
     }
}
