/*
 * Shows two tabs for one content id, a thumb-up list and a forward list, in a ViewPager driven by
 * a SlidingTabLayout. onViewCreated reads the id from the arguments, builds the views and the
 * pager adapter, fills the fragments array, then wires the back button. setThumbUpCount and
 * setForwardCount rewrite the tab titles and repopulate the tabs. currentPage records the selected
 * tab so its colour can be reapplied after each rebuild.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.show.AddressList.AddressTab;
import com.vv51.vvlive.ui.ThumbupAndForwardList.forwardList.ForwardListFragment;
import com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList.ThumbupListFragment;

public class ThumbupAndForwardFragment extends BaseFragment implements ThumbupAndForwardContract.View2{

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView sortLabel;
    private ImageView backButton;
    /**
     * Holds two slots. getCount returns this length, and getPageTitle names only positions 0 and
     * 1, so adding a tab means changing both.
     */
    private Fragment[] fragments = new Fragment[2];
    private ThumbupAndForwardContract.Presenter presenter;
    private String thumbUpTitle;
    private String forwardTitle;

    private String contentId;

    /**
     * Index of the selected tab. It starts at 0 and is updated by onPageSelected.
     */
    private int currentPage = 0;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object is not a
        // ThumbupAndForwardContract.Presenter.
        attachPresenter((ThumbupAndForwardContract.Presenter) presenter);
    }

    /**
     * The id is stored in the arguments Bundle so it survives recreation and onViewCreated can
     * read it back.
     */
    public static ThumbupAndForwardFragment newInstance(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId",contentId);
        ThumbupAndForwardFragment fragment = new ThumbupAndForwardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_address_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment was created without newInstance, getArguments returns null and this line
        // throws.
        contentId = getArguments().getString("contentId");
        initViews(view);
        initFragments();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the point badge on both tabs every time the fragment resumes.
        tabLayout.setTabPointBadge(AddressTab.ATTENTION.getIndex(),false,0L);
        tabLayout.setTabPointBadge(AddressTab.FANS.getIndex(),false,0L);
    }

    private void initViews(View view){

        thumbUpTitle = getResources().getString(R.string.be_thumb_up);
        forwardTitle = getResources().getString(R.string.forward);

        sortLabel = (TextView) view.findViewById(R.id.address_tv_sort);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The adapter is attached before initFragments fills the fragments array, and getItem
        // reads from that array.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        sortLabel.setVisibility(View.INVISIBLE);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.address_sliding_tabs);
        tabLayout.setDivideEquale(true);
        tabLayout.setTabResourceIds(R.layout.item_sliding_tab, R.id.item_sliding_tab_title, R.id.item_sliding_tab_point);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(false);
        tabLayout.setHeightBottomDistances(false);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_text_selected));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Gives the tab at currentPage the selected colour and every other tab the gray colour.
        tabLayout.setTabTextColors(currentPage,getResources().getColor(R.color.tab_text_selected),getResources().getColor(R.color.gray_3e4746));
    }

    private void initFragments() {
        // This overwrites any presenter set earlier through setPresenter.
        presenter = new ThumbupAndForwardPresenter(getActivity(),this);
        ThumbupListFragment thumbupFragment = ThumbupListFragment.newInstance(contentId,false);
        ForwardListFragment forwardFragment = ForwardListFragment.newInstance(contentId);

        // Passes this fragment to both child lists as their callback.
        thumbupFragment.setCallback(this);
        forwardFragment.setCallback(this);

        // Fragments are placed by the AddressTab indexes, but titles follow positions 0 and 1. The
        // thumb-up title appears over the thumb-up list only if ATTENTION and FANS map to 0 and 1
        // in that order.
        fragments[AddressTab.ATTENTION.getIndex()] = thumbupFragment;
        fragments[AddressTab.FANS.getIndex()] = forwardFragment;
    }

    private void initListeners(){

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity.
                getActivity().finish();
            }
        });
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Recolours the tabs so the newly selected one is highlighted.
            tabLayout.setTabTextColors(currentPage,getResources().getColor(R.color.tab_text_selected),getResources().getColor(R.color.gray_3e4746));
            //选中后如果有小圆点，消除
            tabLayout.setTabPointBadge(position, false, 0L);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setThumbUpCount(long totalCount){
        // getString and getResources need an attached fragment, so a count that arrives after
        // detach is dropped.
        if(!isAdded()){
           return;
        }
        // Both branches write the count into be_thumb_up_num. For example, totalCount 12 gives
        // that string with 12, and 0 gives it with 0.
        if(totalCount!=0){
            thumbUpTitle = String.format(getString(R.string.be_thumb_up_num),totalCount);
        }else {
            thumbUpTitle = String.format(getString(R.string.be_thumb_up_num),0);
        }
        // Repopulates the tabs so the new title is picked up. The colour call follows so that the
        // tab at currentPage keeps its highlight.
        tabLayout.populatePointTabs();
        tabLayout.setTabTextColors(currentPage,getResources().getColor(R.color.tab_text_selected),getResources().getColor(R.color.gray_3e4746));

    }

    public void setForwardCount(long totalCount){
        if(!isAdded()){
            return;
        }
        // Same formatting as the thumb-up count, using forward_num.
        if(totalCount!=0){
            forwardTitle = String.format(getString(R.string.forward_num),totalCount);
        }else {
            forwardTitle = String.format(getString(R.string.forward_num),0);
        }
        tabLayout.populatePointTabs();
        tabLayout.setTabTextColors(currentPage,getResources().getColor(R.color.tab_text_selected),getResources().getColor(R.color.gray_3e4746));
    }


    /**
     * FragmentStatePagerAdapter can destroy off-screen pages and restore them from saved state.
     * That is why instantiateItem re-attaches callbacks.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = thumbUpTitle;
                  break;
                case 1:
                    title = forwardTitle;
                    break;
                default:
                    break;
            }
            return title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored tab fragments come back from saved state without passing through getItem.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ThumbupListFragment) {
                ((ThumbupListFragment) item).setCallback(ThumbupAndForwardFragment.this);
            } else if (item instanceof ForwardListFragment) {
                ((ForwardListFragment) item).setCallback(ThumbupAndForwardFragment.this);
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for this position. A position outside 0..1 throws
            // ArrayIndexOutOfBoundsException.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    public void attachPresenter(ThumbupAndForwardContract.Presenter presenter2) {
        presenter = presenter2;
    }


}
