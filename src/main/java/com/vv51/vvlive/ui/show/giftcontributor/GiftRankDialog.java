/*
 * Full-screen dialog over a live room that pages through up to four gift-contributor ranks, each a
 * list view paired with its own presenter. onViewCreated reads the anchor, the live id and both
 * visibility states from RoomController before initViews builds the pages, so that order is
 * needed. When the current user is the anchor, all four pages appear, with lock icons on hidden
 * ones and a settings button that opens GiftContributorDialog. Other users get only the pages
 * whose state is ON. onResume reloads the lists of the pages present, and each dismissal path ends
 * with setMode(24) on the hosting ShowActivity.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.selfview.SlideLinearLayout;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.social.TopFansContract;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftRankDialog extends BaseDialogFragment {


    private ShowHost showActivity;
    private RelativeLayout topLayout;
    private ViewPager viewPager;
    private SlideLinearLayout slideLayout;
    private SlidingTabLayout tabLayout;
    /**
     * Taken from isAnchorMode and passed to every rank view.
     */
    private boolean showRank = false;
    private View rootView;
    /**
     * ToggleState values for the month and total ranks. They are read from RoomController in
     * onViewCreated and replaced by updateStates after the settings sheet succeeds;
     * updateTabVisibility and getPageTitle read them.
     */
    public short month;
    public short total;

    private View firstListView;
    private View secondListView;
    private View thirdListView;
    private View fourthListView;
    private TopFansContract.View2 currentRankView;
    private TopFansContract.View2 weekRankView;
    private TopFansContract.View2 monthRankView;
    private TopFansContract.View2 totalRankView;
    private TopFansContract.Presenter currentRankPresenter;
    private TopFansContract.Presenter weekRankPresenter;
    private TopFansContract.Presenter monthRankPresenter;
    private TopFansContract.Presenter totalRankPresenter;
    private Long anchorId;
    private Long contributionId;
    /**
     * Index of the selected page, used to color the tab titles.
     */
    private int currentPage = 0;
    private ImageView settingsButton;
    private View headerView;
    private ImageView backButton;

    /**
     * Pages in display order, filled in initViews; the pager count is its size.
     */
    private List<View> pageViews = new ArrayList<View>();
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    dismissDialog();
                    break;
                case R.id.iv_gift_list_set:
                    showSettingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the settings sheet with the current states and fromRoom true, and links this dialog so
     * a successful change comes back through updateStates.
     */
    private void showSettingDialog() {
        GiftContributorDialog dialog = GiftContributorDialog.newInstance(month, total, true);
        dialog.setRankDialog(this);
        dialog.show(getActivity().getSupportFragmentManager(), "Dialog");
    }

    /**
     * Refreshes only the lock icons; pageViews is left as it is, so no page is added or removed.
     */
    public void updateStates(short currentMonth, short currentTotal) {
        month = currentMonth;
        total = currentTotal;
        updateTabVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustForOrientation();
    }

    private void adjustForOrientation() {
        if (isPortrait()) {
        }
    }

    private boolean isPortrait() {
        return getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns a boxed Long, so comparisons with the anchor id use equals, which compares values;
     * == would compare references.
     */
    private Long getCurrentUserId() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
    }

    /**
     * setStyle has to run before the dialog is created, which happens after onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.transparent_background);
    }

    /**
     * showActivity stays null unless the host is a ShowActivity, and both onDismiss and
     * dismissDialog call it, so the dialog expects that host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShowActivity) {
            showActivity = (ShowHost) activity;
        }
    }

    /**
     * The dialog already exists when onCreateView runs, so its window animation can be set here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(R.style.gift_dialog_anim);
        rootView = inflater.inflate(R.layout.room_gift_rank_layout, null);
        return rootView;
    }

    private RoomController getUserProvider() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Room values are read first because initViews builds presenters from anchorId and
     * contributionId and views from showRank.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        anchorId = getUserProvider().getAnchorUserId();
        showRank = getUserProvider().isAnchorMode();
        contributionId = getUserProvider().getLiveId();
        month = getUserProvider().getFansRankMonthState();
        total = getUserProvider().getFansRankState();

        initViews();
        adjustForOrientation();
    }


    /**
     * For the anchor, icon 2 shows when month is OFF and icon 3 when total is OFF. For other users
     * icons are only hidden, never shown. With month ON, icon 2 hides, and icon 3 too if total is
     * ON. With month OFF, the total-gated page sits at index 2, so total ON hides icon 2. Example:
     * a viewer with month OFF and total ON has icon 2 hidden and icon 3 left untouched.
     */
    private void updateTabVisibility () {
        if (getCurrentUserId().equals(getUserProvider().getAnchorUserId())) {
            if (month == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(2, true);
            } else {
                tabLayout.setTabIconVisible(2, false);
            }
            if (total == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(3, true);
            } else {
                tabLayout.setTabIconVisible(3, false);
            }
        } else {
            if (month == BeautyFilters.ToggleState.ON) {
                tabLayout.setTabIconVisible(2, false);
                if (total == BeautyFilters.ToggleState.ON) {
                    tabLayout.setTabIconVisible(3, false);
                }
            }else {
                if (total  == BeautyFilters.ToggleState.ON) {
                    tabLayout.setTabIconVisible(2, false);
                }
            }
        }
    }

    /**
     * Runs on every resume and reloads each list present from the start with requestList(true,
     * true). The states here come from RoomController again, not from the month and total fields.
     * Pages 0 and 1 exist for everyone, so their lists always load and their icons stay hidden.
     * The other presenters load only when their page exists; the anchor gets both.
     */
    @Override
    public void onResume() {
        super.onResume();
        tabLayout.setTabIconVisible(0, false);
        tabLayout.setTabIconVisible(1, false);
        currentRankPresenter.requestList(true, true);
        monthRankPresenter.requestList(true, true);
        if (getCurrentUserId().equals(getUserProvider().getAnchorUserId())) {


            if (getUserProvider().getFansRankMonthState() == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(2, true);
            } else {
                tabLayout.setTabIconVisible(2, false);
            }
            if (getUserProvider().getFansRankState() == BeautyFilters.ToggleState.OFF) {
                tabLayout.setTabIconVisible(3, true);
            } else {
                tabLayout.setTabIconVisible(3, false);
            }
            weekRankPresenter.requestList(true, true);
            totalRankPresenter.requestList(true, true);
        } else {
            // For viewers, the month state gates the page backed by totalRankPresenter and the
            // total state gates the page backed by weekRankPresenter. That page moves to index 2
            // when the month-gated page is absent.
            if (getUserProvider().getFansRankMonthState() == BeautyFilters.ToggleState.ON) {
                tabLayout.setTabIconVisible(2, false);
                totalRankPresenter.requestList(true, true);
                if (getUserProvider().getFansRankState() == BeautyFilters.ToggleState.ON) {
                    tabLayout.setTabIconVisible(3, false);
                    weekRankPresenter.requestList(true, true);
                }
            }else {
                if (getUserProvider().getFansRankState() == BeautyFilters.ToggleState.ON) {
                    tabLayout.setTabIconVisible(2, false);
                    weekRankPresenter.requestList(true, true);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Every dismissal, including the slide-to-close path, returns the host to mode 24 here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showActivity.setMode(24);
    }

    /**
     * Back-button path: dismisses, then sets the same host mode that onDismiss sets.
     */
    public void dismissDialog() {
        dismiss();
        showActivity.setMode(24);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        adjustForOrientation();
    }


    /**
     * Builds four list pages, each a GiftContributorRankView over its own inflated layout with its
     * own presenter. It then picks which pages to show and binds them to the pager and the tabs.
     */
    private void initViews() {

        headerView = rootView.findViewById(R.id.ll_header);
        // An empty listener makes the header clickable, so taps on it are consumed here.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View searchButton = rootView.findViewById(R.id.iv_search);
        searchButton.setVisibility(View.GONE);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);

        TextView titleView = (TextView) rootView.findViewById(R.id.tv_header_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.gift_contributor));
        }
        settingsButton = (ImageView) rootView.findViewById(R.id.iv_gift_list_set);
        // Only the anchor viewing their own room gets the settings button.
        if (getCurrentUserId().equals(getUserProvider().getAnchorUserId())) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(clickListener);
        }else {
            settingsButton.setVisibility(View.GONE);
        }
        topLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gift_rank_top);
        firstListView = View.inflate(getActivity(), R.layout.item_pull_to_refresh_layout, null);
        secondListView = View.inflate(getActivity(), R.layout.item_pull_to_refresh_layout, null);
        thirdListView = View.inflate(getActivity(), R.layout.item_pull_to_refresh_layout, null);
        fourthListView = View.inflate(getActivity(), R.layout.item_pull_to_refresh_layout, null);

        // Only the current-rank view gets true as its last argument, and only its presenter also
        // receives the live id; ids are turned into strings by concatenation.
        currentRankView = new GiftContributorRankView(getActivity(), firstListView, showRank, true);
        currentRankPresenter = new UserTopFansPresenter(currentRankView, anchorId + "", contributionId + "");
        currentRankView.setPresenter(currentRankPresenter);

        monthRankView = new GiftContributorRankView(getActivity(), thirdListView, showRank, false);
        monthRankPresenter = new TopFansListPresenter(monthRankView, anchorId + "");
        monthRankView.setPresenter(monthRankPresenter);

        totalRankView = new GiftContributorRankView(getActivity(), fourthListView, showRank, false);
        totalRankPresenter = new ContributorListPresenter(totalRankView, anchorId + "");
        totalRankView.setPresenter(totalRankPresenter);

        weekRankView = new GiftContributorRankView(getActivity(), secondListView, showRank, false);
        weekRankPresenter = new BaseContributorPresenter(weekRankView, anchorId + "");
        weekRankView.setPresenter(weekRankPresenter);

        // Page order is first, then third, then fourth and second for the anchor. Other users get
        // fourth only when the push live info's month state is ON and second only when its total
        // state is ON. Example: month OFF and total ON gives [first, third, second], three pages.
        pageViews.add(firstListView);
        pageViews.add(thirdListView);

        if (getCurrentUserId().equals(getUserProvider().getAnchorUserId())) {
            pageViews.add(fourthListView);
            pageViews.add(secondListView);
        }else {
            if (getUserProvider().getPushLiveInfo().getFansRankMonthState() == BeautyFilters.ToggleState.ON) {
                pageViews.add(fourthListView);
            }
            if (getUserProvider().getPushLiveInfo().getFansRankState() == BeautyFilters.ToggleState.ON) {
                pageViews.add(secondListView);
            }
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_gift_content);

        RankPagerAdapter pagerAdapter = new RankPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.gift_contirbution_slide);

        tabLayout.setDivideEquale(true);
        tabLayout.setTabResourceIds(R.layout.item_sliding_tab_for_contri, R.id.item_sliding_tab_title, R.id.item_sliding_tab_lock);
        tabLayout.bindViewPager(viewPager, true);
        tabLayout.setSelectedIndicatorWidth(false);
        tabLayout.setHeightBottomDistances(false);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.theme_main_color));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Colors the title at currentPage with the theme color and the rest gray; onPageSelected
        // repeats this on every page change.
        tabLayout.setTabTextColors(currentPage, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.gray_3e4746));


        slideLayout = (SlideLinearLayout) rootView.findViewById(R.id.rl_gift_rank_top_content);
        // Opening the slide layout closes the dialog through dismiss, so the host mode is reset in
        // onDismiss.
        slideLayout.setOnListener(new SlideLinearLayout.SlideListener() {
            @Override
            public void onOpened() {
                dismiss();
            }
        });
    }

    /**
     * Only onPageSelected acts, storing the position for tab coloring.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            tabLayout.setTabTextColors(currentPage, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.gray_3e4746));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Serves the prebuilt views in pageViews directly, adding them to and removing them from the
     * pager without recreating them.
     */
    class RankPagerAdapter extends PagerAdapter {

        /**
         * Titles follow position, not the view. Positions 0, 1 and 3 are fixed, and position 2
         * depends on the viewer. For another user with month OFF, the total-gated page has moved
         * to index 2, so it gets the total title; otherwise index 2 gets the month title.
         * Positions past 3 get an empty string.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = ViewResourceUtil.getStringById(R.string.room_current_rank);
                    break;
                case 1:
                    title = ViewResourceUtil.getStringById(R.string.room_week_rank);
                    break;
                case 2:
                    if (getCurrentUserId().equals(getUserProvider().getAnchorUserId())) {
                        title = ViewResourceUtil.getStringById(R.string.room_month_rank);
                    }else {
                        if (month == BeautyFilters.ToggleState.OFF) {
                            title = ViewResourceUtil.getStringById(R.string.anchor_total_rank);
                        }else {
                            title = ViewResourceUtil.getStringById(R.string.room_month_rank);
                        }
                    }
                    break;
                case 3:
                    title = ViewResourceUtil.getStringById(R.string.anchor_total_rank);
                    break;
                default:
                    break;
            }
            return title;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
         * place.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }


}
