/*
 * Builds a two-page screen for one user from the host activity's intent: a ViewPager of two child
 * list fragments, a sliding tab strip bound to it, and a presenter that opens the sort dialog.
 * Both child fragments get a reference back to this fragment, whose setAttentionCount and
 * setFansCount rewrite the tab titles. The sort button is visible only on page 0 and only when the
 * space type is 0, at start-up and on every page change.
 */
package com.vv51.vvlive.ui.show.AddressList;

import android.content.Intent;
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
import com.vv51.vvlive.ui.show.AddressList.AddressListContracts.AddressPresenter;
import com.vv51.vvlive.ui.show.AddressList.AddressListContracts.AddressView;
import com.vv51.vvlive.ui.social.AttentionLists.AttentionListFragment;
import com.vv51.vvlive.ui.social.FansList.FansListFragment;

public class AddressListCallback extends BaseFragment implements AddressView {
    private String attentionTitle;
    private String fansTitle;
    private AddressPresenter presenter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    /**
     * Indexed by AddressTab positions and filled in initFragments; getCount returns its length, so
     * the pager has two pages.
     */
    private Fragment[] pages = new Fragment[2];
    private TextView sortButton;
    private int currentTab = 0;

    /**
     * These defaults remain only if the activity has no intent; with an intent, a missing "userId"
     * extra gives null.
     */
    private String userId = "";
    private int initialTab = 0;
    private int spaceType=0;


    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((AddressPresenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_address_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because the starting page and the sort button depend on
        // initialTab and spaceType; initFragments then fills pages and creates the presenter that
        // the sort click uses.
        readArguments();
        initViews(view);
        initFragments();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground clears the badges on both tabs, with a count of 0.
        tabLayout.setTabPointBadge(AddressTab.ATTENTION.getIndex(), false, 0);
        tabLayout.setTabPointBadge(AddressTab.FANS.getIndex(), false, 0);
    }


    /**
     * Reads the host activity's intent, not fragment arguments, so the values come from an intent
     * such as the one AddressListActivity.start builds.
     */
    private void readArguments() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            initialTab = intent.getIntExtra("tab", 0);
            spaceType= intent.getIntExtra("spaceType",0);
        }
    }



    private void initViews(View view) {
        // Plain titles until a count arrives; getPageTitle returns these fields, so they are set
        // before the adapter is attached.
        attentionTitle = getResources().getString(R.string.attention);
        fansTitle = getResources().getString(R.string.fans_title);
        sortButton = (TextView) view.findViewById(R.id.address_tv_sort);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(new AddressPagerAdapter(getChildFragmentManager()));


        tabLayout = (SlidingTabLayout) view.findViewById(R.id.address_sliding_tabs);
        tabLayout.setDivideEquale(true);
        tabLayout.setTabResourceIds(R.layout.item_sliding_tab, R.id.item_sliding_tab_title, R.id.item_sliding_tab_point);
        // The pager already has its adapter when it is handed to the tab strip.
        tabLayout.setViewPager(viewPager);
        tabLayout.setHeightBottomDistances(false);
        tabLayout.setSelectedIndicatorWidth(false);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_text_selected));

        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setTabTextColors(viewPager.getCurrentItem(), getResources().getColor(R.color.tab_text_selected), getResources().getColor(R.color.gray_3e4746));

        // Example: tab 0 with space type 0 shows the sort button; tab 1, or any non-zero space
        // type, makes it invisible while it keeps its layout space.
        if(initialTab == 0 && spaceType == 0) {
            sortButton.setVisibility(View.VISIBLE);
        } else {
            sortButton.setVisibility(View.INVISIBLE);
        }
        // Per AddressTab, a "tab" value of 0 opens the attention list and 1 opens the fans list.
        viewPager.setCurrentItem(initialTab);
    }

    private void initFragments() {
        presenter = new AddressListPresenter(getActivity(), this);

        // Both lists get the same user id, true as second argument, and a reference to this
        // fragment.
        AttentionListFragment attentionFragment = AttentionListFragment.newInstance(userId, true);
        FansListFragment fansFragment = FansListFragment.newInstance(userId, true);

        attentionFragment.setAddressListCallback(this);
        fansFragment.setAddressListCallback(this);

        pages[AddressTab.ATTENTION.getIndex()] = attentionFragment;
        pages[AddressTab.FANS.getIndex()] = fansFragment;
    }

    public void setAttentionCount(long count) {
        // Counts can arrive after the fragment is detached; getString and getResources need it
        // attached, so the update is dropped then.
        if (!isAdded()) {
            return;
        }
        if (count != 0) {
            // Example: a count of 12 gives the attention_num string formatted with 12.
            attentionTitle = String.format(getString(R.string.attention_num), count);
        } else {
            attentionTitle = String.format(getString(R.string.attention_num), 0);
        }

        // The strip is repopulated so it can take the new title from getPageTitle, and the
        // selected and normal colours are reapplied to the current page.
        tabLayout.populatePointTabs();
        tabLayout.setTabTextColors(
                viewPager.getCurrentItem(),
                getResources().getColor(R.color.tab_text_selected),
                getResources().getColor(R.color.gray_3e4746));
    }

    public void setFansCount(long count) {
        if (!isAdded()) {
            return;
        }
        if (count != 0) {
            fansTitle = String.format(getString(R.string.fans_num), count);
        } else {
            fansTitle = String.format(getString(R.string.fans_num), 0);
        }

        tabLayout.populatePointTabs();
        tabLayout.setTabTextColors(
                viewPager.getCurrentItem(),
                getResources().getColor(R.color.tab_text_selected),
                getResources().getColor(R.color.gray_3e4746));
    }


    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSortDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 附着presenter
     *
     * @param presenter presenter
     */
    public void attachPresenter(AddressPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Works on the child fragment manager; getItem hands back the prebuilt instances from pages
     * instead of creating new ones.
     */
    class AddressPagerAdapter extends FragmentStatePagerAdapter {
        public AddressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = attentionTitle;
                    break;
                case 1:
                    title = fansTitle;
                    break;
                default:
                    break;
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            tabLayout.setTabTextColors(
                    viewPager.getCurrentItem(),
                    getResources().getColor(R.color.tab_text_selected),
                    getResources().getColor(R.color.gray_3e4746));

            // Selecting a page clears that page's badge, and the sort button follows the start-up
            // rule with the new position in place of initialTab.
            tabLayout.setTabPointBadge(position, false, 0);

            if (position == 0&&spaceType==0) {
                sortButton.setVisibility(View.VISIBLE);
            } else {
                sortButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
