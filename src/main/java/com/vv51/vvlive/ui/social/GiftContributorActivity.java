/*
 * Shows ranking pages of gift senders for one target user, built from three pull-to-refresh views,
 * each paired with its own presenter, inside a ViewPager with a sliding tab bar. onCreate reads
 * the target's ID, optional UserInfo and rotation extras, and settles the two rank states from
 * either the logged-in user or the target. initViews then decides which views become pages.
 * onResume sets the lock icons and asks the presenters of the pages present for a fresh first
 * page. When the target is the logged-in user, a settings dialog can change the states, which come
 * back through setRankStates.
 */
package com.vv51.vvlive.ui.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SlideLinearLayout;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.show.giftcontributor.ContributorListPresenter;
import com.vv51.vvlive.ui.show.giftcontributor.GiftContributorDialog;
import com.vv51.vvlive.ui.show.giftcontributor.GiftContributorListView;
import com.vv51.vvlive.ui.show.giftcontributor.TopFansListPresenter;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftContributorActivity extends FragmentActivityRoot {

    /**榜单显示状态*/
    public short monthRankState;
    /**
     * monthRankState and rankState hold BeautyFilters.ToggleState values. setRankStates updates them
     * from the settings dialog.
     */
    public short rankState;

    /**
     * The inflated content view; every findViewById lookup goes through it.
     */
    private View rootView;
    private View headerView;
    private ImageView backButton;//返回
    private ImageView settingsButton;//设置
    private SlideLinearLayout slideLayout;//顶部占位，可滑动关闭界面

    private View weekRankView;
    private View monthRankView;
    private View totalRankView;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The pages in display order. The adapter hands out these same view objects, so each view
     * exists once and is added again whenever the pager recreates its page.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Index of the selected page, kept up to date by pageChangeListener and used when colouring
     * the tab text.
     */
    private int currentTab = 0;

    private RelativeLayout topRankLayout;
    private TopFansContract.Presenter weekRankPresenter;
    private TopFansContract.View2 weekRankPresenterView;

    private TopFansContract.Presenter monthRankPresenter;
    private TopFansContract.View2 monthRankPresenterView;

    private TopFansContract.Presenter totalRankPresenter;
    private TopFansContract.View2 totalRankPresenterView;

    /**
     * Parsed from the userId extra, and compared with the logged-in user's ID to tell the own
     * profile from another user's.
     */
    private Long targetUserId;
    /**
     * Optional UserInfo extra. When it is null for another user, every page is shown and loaded.
     */
    private UserInfo targetUser;

    /**
     * 显示榜单设置对话框
     */
    private void showGiftListDialog(){
        // Passes the current two states so the dialog opens with them, along with this activity.
        GiftContributorDialog dialog = GiftContributorDialog.newInstance(monthRankState, rankState, false);
        dialog.setActivity(this);
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    /**设置界面中榜单状态变化时调用*/
    public void setRankStates(short month, short week){
        // Only the lock icons react to the new states; the page list and titles built in initViews
        // stay as they are.
        monthRankState = month;
        rankState = week;
        updateTabStates();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rechecks the orientation so the top layout hides in landscape and comes back in
        // portrait.
        updateOrientationLayout();
    }

    /**
     * 根据当前屏幕方向显示或隐藏顶部布局
     */
    private void updateOrientationLayout() {
        if (isPortrait()) {
            // 竖屏
            topRankLayout.setVisibility(View.VISIBLE);
        } else {
            // 横屏
            topRankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 通过Configuration获取当前的朝向
     *
     * @return
     */
    private boolean isPortrait() {
        // Reads the live configuration, so the answer reflects the orientation at the moment of
        // the call.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void initViews(){
        headerView = rootView.findViewById(R.id.ll_header);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽headerView的点事件，避免点击header区域穿透子view
            }
        });
        rootView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(toolbarClickListener);

        TextView titleTitle = (TextView) rootView.findViewById(R.id.tv_header_title);
        if (titleTitle != null) {
            titleTitle.setText(getString(R.string.gift_contributor));
        }

        settingsButton = (ImageView) rootView.findViewById(R.id.iv_gift_list_set);
        // Only a logged-in user viewing their own ranks gets the settings button. Long.equals
        // compares the ID values, not references.
        if (getCurrentUserId().equals(targetUserId)) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(toolbarClickListener);
        } else {
            settingsButton.setVisibility(View.GONE);
        }

        topRankLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gift_rank_top);

        // The same layout is inflated three separate times, one per ranking, so each presenter
        // owns its own list.
        weekRankView = View.inflate(this, R.layout.item_pull_to_refresh_layout, null);
        monthRankView = View.inflate(this, R.layout.item_pull_to_refresh_layout, null);
        totalRankView = View.inflate(this, R.layout.item_pull_to_refresh_layout, null);

        //设置presenter
        monthRankPresenterView = new GiftContributorListView(this, monthRankView);
        // Each presenter gets the target ID as a decimal string, and each view is given its
        // presenter so refresh actions reach the right one.
        monthRankPresenter = new TopFansListPresenter(monthRankPresenterView, targetUserId + "");
        monthRankPresenterView.setPresenter(monthRankPresenter);

        totalRankPresenterView = new GiftContributorListView(this, totalRankView);
        totalRankPresenter = new ContributorListPresenter(totalRankPresenterView, targetUserId + "");
        totalRankPresenterView.setPresenter(totalRankPresenter);

        weekRankPresenterView = new GiftContributorListView(this, weekRankView);
        weekRankPresenter = new TopFansPresenter(weekRankPresenterView, targetUserId + "");
        weekRankPresenterView.setPresenter(weekRankPresenter);

        //根据榜单状态决定显示的页面
        pageViews.add(monthRankView);
        // monthRankView is always page 0. For the own profile, both other views follow. For
        // another user, totalRankView needs FansRankMonthState ON and weekRankView needs
        // FansRankState ON, so with only the latter ON, weekRankView sits at index 1. Without
        // UserInfo, both are added.
        if (getCurrentUserId().equals(targetUserId)) { //自己，都显示
            pageViews.add(totalRankView);
            pageViews.add(weekRankView);
        } else {
            //他人，根据情况显示
            if (targetUser != null) {
                if (targetUser.getFansRankMonthState() == BeautyFilters.ToggleState.ON) {
                    pageViews.add(totalRankView);
                }
                if (targetUser.getFansRankState() == BeautyFilters.ToggleState.ON) {
                    pageViews.add(weekRankView);
                }
            }else{
                pageViews.add(totalRankView);
                pageViews.add(weekRankView);
            }
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_gift_content);
        RankPagerAdapter adapter = new RankPagerAdapter();
        // getCount returns pageViews.size(), so the page list is complete before the adapter is
        // set.
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.chat_sliding_tabs);
        tabLayout.setDivideEquale(true);
        tabLayout.setTabResourceIds(R.layout.item_sliding_tab_for_contri, R.id.item_sliding_tab_title, R.id.item_sliding_tab_lock);
        tabLayout.bindViewPager(viewPager, true);
        tabLayout.setSelectedIndicatorWidth(false);
        tabLayout.setHeightBottomDistances(false);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // With both states OFF, the indicator is white and selected and unselected text share one
        // grey, so no tab looks selected. Otherwise the selected tab uses the theme color.
        if (monthRankState == BeautyFilters.ToggleState.OFF && rankState == BeautyFilters.ToggleState.OFF) {
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
            tabLayout.setTabTextColors(currentTab, getResources().getColor(R.color.gray_3e4746), getResources().getColor(R.color.gray_3e4746));
        } else {
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.theme_main_color));
            tabLayout.setTabTextColors(currentTab, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.gray_3e4746));
        }

        slideLayout = (SlideLinearLayout) rootView.findViewById(R.id.rl_gift_rank_top_content);
        slideLayout.setOnListener(new SlideLinearLayout.SlideListener() {
            @Override
            public void onOpened() {
                finish();
            }
        });
    }

    /**
     * Set in onCreate from the intent. When true, onResume releases the orientation that onCreate
     * locked.
     */
    private boolean supportRotate = false;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        rootView = View.inflate(this, R.layout.gift_rank_layout_out, null);
        setContentView(rootView);

        supportRotate = getIntent().getBooleanExtra("is_support_rotate", false);

        if (supportRotate) {
            int orient = getIntent().getIntExtra("current_oriention", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Any orientation other than portrait becomes landscape; for example,
            // SCREEN_ORIENTATION_REVERSE_LANDSCAPE maps to SCREEN_ORIENTATION_LANDSCAPE. Without
            // rotation support, the screen is held in portrait.
            setRequestedOrientation(orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        String userId = getIntent().getStringExtra("userId");
        // The userId extra must hold a number, because Long.valueOf throws on null or on other
        // text.
        targetUserId = Long.valueOf(userId);
        targetUser = (UserInfo) getIntent().getSerializableExtra("userinfo");
        //得到榜单状态：目标是自己时用自己的状态
        if (getCurrentUserId().equals(targetUserId)) { //自己
            // For the own profile, the states come from the logged-in user's UserInfo, not from
            // the UserInfo passed in the intent.
            monthRankState = getCurrentUser().getFansRankMonthState();
            rankState = getCurrentUser().getFansRankState();
        }else{
            //他人，根据情况显示
            if (targetUser == null) {
                monthRankState = 1;
                rankState = 1;
            }else{
                monthRankState = targetUser.getFansRankMonthState();
                rankState = targetUser.getFansRankState();
            }
        }
        // The states must be set before initViews, which reads them to pick pages and tab colors.
        // The orientation check comes after because it needs topRankLayout.
        initViews();
        updateOrientationLayout();
    }

    /**
     * Opens the screen held in portrait, since rotation support is passed as false.
     */
    public static void start(Activity activity, String userId, UserInfo userInfo) {
        Intent intent = new Intent(activity, GiftContributorActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userinfo", userInfo);
        intent.putExtra("is_support_rotate", false);
        activity.startActivity(intent);
    }

    /**
     * currentOrientation is only read when supportRotate is true.
     */
    public static void startWithRotation(Activity activity, String userId, boolean supportRotate, int currentOrientation, UserInfo targetUser){
        Intent intent = new Intent(activity, GiftContributorActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userinfo", targetUser);
        intent.putExtra("is_support_rotate", supportRotate);
        intent.putExtra("current_oriention", currentOrientation);
        activity.startActivity(intent);
    }

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the back and settings buttons, choosing the action by view
            // ID.
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_gift_list_set:
                    showGiftListDialog();
                    break;
            }
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            // Re-colours the tabs with the theme color for the new selection, including when both
            // states are OFF and initViews chose grey.
            tabLayout.setTabTextColors(currentTab, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.gray_3e4746));
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private Long getCurrentUserId() {
        // Read from the login manager on every call, so it reflects the current session.
        return getCurrentUser().getUserID();
    }

    private UserInfo getCurrentUser() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    class RankPagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the position, not the view placed there: index 0 gets room_week_rank,
            // index 2 gets anchor_total_rank, and index 1 depends on the case below.
            String string = "";
            switch (position) {
                case 0:
                    string = ViewResourceUtil.getStringById(R.string.room_week_rank);
                    break;
                case 1:
                    // Own profile: index 1 holds totalRankView and is titled room_month_rank.
                    if (getCurrentUserId().equals(targetUserId)) {//自己
                        string = ViewResourceUtil.getStringById(R.string.room_month_rank);
                        break;
                    }
                    //他人
                    if (monthRankState == BeautyFilters.ToggleState.OFF) {
                        // For another user with monthRankState OFF, totalRankView was left out, so
                        // index 1 holds weekRankView when present and takes this title.
                        string = ViewResourceUtil.getStringById(R.string.anchor_total_rank);
                    } else {
                        string = ViewResourceUtil.getStringById(R.string.room_month_rank);
                    }
                    break;
                case 2:
                    string = ViewResourceUtil.getStringById(R.string.anchor_total_rank);
                    break;
            }
            return string;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageViews for reuse.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view, which must have been removed by destroyItem before the pager
            // adds it again.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default keeps existing pages in place, so notifyDataSetChanged does not rebuild
            // them.
            return super.getItemPosition(object);
        }
    }

    private void updateTabStates() {
        // 目标是自己时，根据榜单状态显示或隐藏锁图标
        if (getCurrentUserId().equals(targetUserId)) { //自己
            // Own profile: a lock shows on tab 1 when monthRankState is OFF and on tab 2 when
            // rankState is OFF, matching totalRankView and weekRankView.
            if (monthRankState == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(1, true);
            } else {
                tabLayout.setTabIconVisible(1, false);
            }
            if (rankState == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(2, true);
            } else {
                tabLayout.setTabIconVisible(2, false);
            }
            return;
        }
        //他人
        if (monthRankState == BeautyFilters.ToggleState.ON){
            // For another user, icons are only hidden here, never shown.
            tabLayout.setTabIconVisible(1, false);
            if (rankState == BeautyFilters.ToggleState.ON){
                tabLayout.setTabIconVisible(2, false);
            }
        } else {
            if (rankState == BeautyFilters.ToggleState.ON){
                // With monthRankState OFF, weekRankView sits at tab 1, so its icon is hidden at
                // that index.
                tabLayout.setTabIconVisible(1, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (supportRotate) {
            // Releases the orientation locked in onCreate once the screen has opened, so the
            // screen then follows the user's rotation preference.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        // Tab 0 never shows a lock.
        tabLayout.setTabIconVisible(0, false);
        // monthRankView's presenter loads on every resume because page 0 is always present; the
        // other presenters load only when their pages exist.
        monthRankPresenter.requestList(true, true);

        if (targetUser != null || getCurrentUserId().equals(targetUserId)) {
            //自己，锁的显示由自己当前的状态来定
            if (getCurrentUserId().equals(targetUserId)) {
                // Own profile: the locks come from the logged-in user's current UserInfo rather
                // than from monthRankState and rankState.
                if (getCurrentUser().getFansRankMonthState() == BeautyFilters.ToggleState.OFF) {
                    tabLayout.setTabIconVisible(1, true);
                } else {
                    tabLayout.setTabIconVisible(1, false);
                }
                if (getCurrentUser().getFansRankState() == BeautyFilters.ToggleState.OFF) {
                    tabLayout.setTabIconVisible(2, true);
                } else {
                    tabLayout.setTabIconVisible(2, false);
                }
                weekRankPresenter.requestList(true, true);
                totalRankPresenter.requestList(true, true);
            } else {
                //他人
                if (targetUser.getFansRankMonthState() == BeautyFilters.ToggleState.ON){
                    // These conditions mirror those in initViews, so only presenters whose pages
                    // were added are asked to load.
                    tabLayout.setTabIconVisible(1, false);
                    totalRankPresenter.requestList(true, true);

                    if (targetUser.getFansRankState() == BeautyFilters.ToggleState.ON){
                        tabLayout.setTabIconVisible(2, false);
                        weekRankPresenter.requestList(true, true);
                    }
                } else {
                    if (targetUser.getFansRankState() == BeautyFilters.ToggleState.ON){
                        tabLayout.setTabIconVisible(1, false);
                        weekRankPresenter.requestList(true, true);
                    }
                }
            }
        } else {
            // Another user without UserInfo: initViews added both extra pages, so both presenters
            // load.
            weekRankPresenter.requestList(true, true);
            totalRankPresenter.requestList(true, true);
        }
    }
}
