/*
 * Hosts the home screen's four swipeable pages (follow, hot, news and discovery, at indices 0 to
 * 3) in a ViewPager beneath a row of header tabs with a sliding cursor. Tab clicks move the pager,
 * and each page change flows through PageChangeListener into refreshHeaderTag, which records
 * currentPage and recolors the tabs; initTagView repaints the same state without delay when the
 * view is set up and on resume. currentPage also routes autoRefresh to the visible page's fragment
 * and decides whether the hot tab switches pages or opens the area filter screen. The chosen area
 * name is read from the "area_filter" preferences and shown as the hot tab's text.
 */
package com.vv51.vvlive.ui.main.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.MainCursorView;
import com.vv51.vvlive.ui.adapter.FragmentPageAdapter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryFragment;
import com.vv51.vvlive.ui.main.homepage.follow.FollowFragment;
import com.vv51.vvlive.ui.main.homepage.hot.HotFileterChoiceActivity;
import com.vv51.vvlive.ui.main.homepage.hot.HotLiveListFragment;
import com.vv51.vvlive.ui.main.homepage.news.HomeNewsFragment;
import com.vv51.vvlive.ui.main.search.SearchActivity;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    private View rootView;


    private View userHeadLayout;
    private ImageView searchIcon;
    private TextView attentionTab;
    private TextView latestTab;
    private TextView hotTab;
    private TextView smallVideoTab;

    private ImageView hotPullTag;
    private MainCursorView cursorView;
    private RelativeLayout hotLayout;
    private ViewPager viewPager;

    private FragmentPageAdapter pagerAdapter;
    /**
     * Number of pages; the pager's offscreen limit in setupPages is derived from it.
     */
    private final int pageCount = 4;
    private Logger2 logger = Logger2.getLogger(HomePageFragment.class);

    private FollowFragment followFragment;
    private HomeNewsFragment newsFragment;
    private HotLiveListFragment hotFragment;
    private DiscoveryFragment dynamicFragment;

    /**
     * Private preferences file holding the area picked on the filter screen, under the key
     * "area_filter_location".
     */
    private SharedPreferences areaFilterPrefs;
    /**
     * Pager contents in page order; a fragment's index here is the page number used by the tab
     * clicks, the cursor and autoRefresh.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Index of the page being shown. It starts at 1, so the hot page is the first one displayed,
     * and it is changed only by refreshHeaderTag.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the layout's root element are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.home_page_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.info("onViewCreated");
        // The views must be bound before setupPages, which uses viewPager and, through
        // initTagView, the tab views.
        initViews();
        setupPages();
    }

    private void initViews(){
        userHeadLayout = rootView.findViewById(R.id.ll_user_head);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_right);
        attentionTab = (TextView) rootView.findViewById(R.id.tv_attention);
        latestTab = (TextView) rootView.findViewById(R.id.tv_latest);
        hotTab = (TextView) rootView.findViewById(R.id.tv_hot);
        hotLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_hot);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_home_page);
        hotPullTag = (ImageView) rootView.findViewById(R.id.iv_hot_pull_tag);
        cursorView = (MainCursorView) rootView.findViewById(R.id.cursor);
        smallVideoTab = (TextView) rootView.findViewById(R.id.tv_small_video);

        //设置tab数量
        cursorView.setInitColoum(4);
        cursorView.setCursorBackgroundColor(getResources().getColor(R.color.white));//设置背景颜色

        searchIcon.setOnClickListener(tabClickListener);
        attentionTab.setOnClickListener(tabClickListener);
        latestTab.setOnClickListener(tabClickListener);
        hotLayout.setOnClickListener(tabClickListener);
        smallVideoTab.setOnClickListener(tabClickListener);
        areaFilterPrefs = getActivity().getSharedPreferences("area_filter", Context.MODE_PRIVATE);

        // The hot tab shows the saved area name, and the plain hot label is used both when nothing
        // is saved and when TextFormat.isEmpty judges the stored value empty.
        if(TextFormat.isEmpty(areaFilterPrefs.getString("area_filter_location",
                getActivity().getString(R.string.hot)))){
            hotTab.setText(getActivity().getString(R.string.hot));
        }else{
            hotTab.setText(areaFilterPrefs.getString("area_filter_location",
                    getActivity().getString(R.string.hot)));
        }
    }

    private void setupPages(){
        newsFragment = HomeNewsFragment.newInstance();
        followFragment = new FollowFragment();
        hotFragment = new HotLiveListFragment();
        dynamicFragment = new DiscoveryFragment();

        // Cleared first so that a second view creation does not append another set of pages to the
        // list the adapter is built from.
        fragments.clear();
        fragments.add(followFragment);
        fragments.add(hotFragment);
        fragments.add(newsFragment);
        fragments.add(dynamicFragment);
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With pageCount 4 the limit is 2, so from the starting page 1 every page from 0 to 3
        // stays loaded; from page 3, page 0 is three steps away and can be released.
        viewPager.setOffscreenPageLimit(pageCount-2);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Opens on currentPage, which is 1 (hot) on first creation; initTagView then paints the
        // header to match without waiting for a page-change callback.
        viewPager.setCurrentItem(currentPage);
        initTagView();
    }

    /**
     * Maps each header control to a page index; the search icon opens the search screen instead.
     */
    private android.view.View.OnClickListener tabClickListener = new android.view.View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // 点击关注
                case R.id.tv_attention:
                    HomePageFragment.super.logger.info("click attention");
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rl_home_hot:
                    HomePageFragment.super.logger.info("click home hot");
                    // A tap on the hot tab while hot is already shown opens the area filter screen
                    // from the activity with request code 1000, the code that onActivityResult
                    // below reacts to; from any other page the tap just moves to page 1.
                    if (currentPage == 1) {
                        HomePageFragment.super.logger.info("goto select hot are filter");
                        Intent intent = new Intent(getActivity(), HotFileterChoiceActivity.class);
                        getActivity().startActivityForResult(intent, 1000);
                        // Replaces the default transition with a bottom-up open animation and
                        // fades the current screen out.
                        getActivity().overridePendingTransition(R.anim.activity_downtoup_open_anim, R.anim.fade_out);
                    }else{
                        viewPager.setCurrentItem(1);
                    }
                    break;
                case R.id.iv_search_right:
                    HomePageFragment.super.logger.info("click search");
                    SearchActivity.start(getActivity());
                    break;
                case R.id.tv_latest:
                    HomePageFragment.super.logger.info("click latest");
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.tv_small_video:
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on each page selection: it records the page, resets all four tab colors to gray, then
     * highlights the chosen tab and moves the cursor. On the hot page the cursor is swapped for
     * the pull-down arrow only after 300 ms.
     */
    private void refreshHeaderTag(int pageIndex){
        logger.info("refreshHeaderTag: " + pageIndex);
        currentPage = pageIndex;
        attentionTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        hotTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        latestTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        smallVideoTab.setTextColor(ViewResourceUtil.getColorById(R.color.gray_3e4746));
        switch (pageIndex)
        {
            case 0:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(0);
                attentionTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;

            case 1:
                cursorView.setCurrentPosition(1);
                hotTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                cursorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cursorView.setVisibility(View.INVISIBLE);
                        hotPullTag.setVisibility(View.VISIBLE);
                        // The Runnable re-reads currentPage because the user may have left the hot
                        // page during the delay: for example, swiping to news 100 ms later leaves
                        // currentPage at 2, so the cursor reappears and the arrow is hidden again.
                        if(currentPage != 1){
                            cursorView.setVisibility(View.VISIBLE);
                            hotPullTag.setVisibility(View.GONE);
                        }
                    }
                }, 300);
                break;
            case 2:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(2);
                latestTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;
            case 3:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(3);
                // The small video tab uses its own highlight color rather than color_ff4e43.
                smallVideoTab.setTextColor(getResources().getColor(R.color.home_tag_select));
                break;

            default:
                break;
        }
    }

    /**
     * Paints the header for currentPage in the same way as refreshHeaderTag, except that on the
     * hot page the cursor is swapped for the arrow at once rather than after a delay.
     */
    private void initTagView(){
        logger.info("initTagView");
        userHeadLayout.setBackgroundColor(getResources().getColor(R.color.white));
        attentionTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        hotTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        latestTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
        smallVideoTab.setTextColor(ViewResourceUtil.getColorById(R.color.gray_3e4746));
        switch (currentPage){
            case 0:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(0);
                attentionTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;

            case 1:
                cursorView.setCurrentPosition(1);
                hotTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                cursorView.setVisibility(View.INVISIBLE);
                hotPullTag.setVisibility(View.VISIBLE);
                break;
            case 2:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(2);
                latestTab.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;
            case 3:
                cursorView.setVisibility(android.view.View.VISIBLE);
                hotPullTag.setVisibility(android.view.View.GONE);
                cursorView.setCurrentPosition(3);
                smallVideoTab.setTextColor(getResources().getColor(R.color.home_tag_select));
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume");
        // Reapplies the header state for currentPage each time the fragment returns to the
        // foreground.
        initTagView();
    }

    /**
     * Switches pages through the pager, so the header follows via PageChangeListener. viewPager is
     * assigned only in onViewCreated, so this must not be called before the view exists.
     */
    public void setCurrentPage(int pageIndex){
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the area filter request (1000) with result code 1001. It re-reads the
        // saved area into the hot tab, using the same empty-value fallback as initViews, then
        // passes the same result on to the hot list fragment.
        if (requestCode == 1000 && resultCode == 1001) {
            logger.info("onActivityResult from select hot filter");
            areaFilterPrefs = getActivity().getSharedPreferences("area_filter", Context.MODE_PRIVATE);

            if(TextFormat.isEmpty(areaFilterPrefs.getString("area_filter_location",
                    getActivity().getString(R.string.hot)))){
                hotTab.setText(getActivity().getString(R.string.hot));
            }else{
                hotTab.setText(areaFilterPrefs.getString("area_filter_location",
                        getActivity().getString(R.string.hot)));
            }
            if(hotFragment != null){
                hotFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Refreshes only the page currently shown, each through its own fragment method. A fragment
     * that is still null because setupPages has not run is skipped, and any other currentPage
     * value does nothing.
     */
    public void autoRefresh() {
        logger.info("autoRefresh PageType: " + currentPage);
        switch (currentPage){
            case 0:
                if(followFragment != null){
                    followFragment.autoRefresh();
                }
                break;
            case 1:
                if(hotFragment != null){
                    hotFragment.reloadList();
                }
                break;
            case 2:
                if(newsFragment != null){
                    newsFragment.reloadNewest();
                }
                break;
            case 3:
                if(dynamicFragment!=null){
                    dynamicFragment.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only page selection matters here; scroll events are ignored.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0){
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2){
        }

        @Override
        public void onPageSelected(int pageIndex){
            refreshHeaderTag(pageIndex);
        }
    }



}
