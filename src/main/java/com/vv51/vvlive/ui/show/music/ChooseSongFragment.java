/*
 * Builds the song chooser screen: a title bar with back and search, and a tabbed ViewPager. The
 * pager's first page lists downloaded or used songs, and each other page is a
 * CategorySongListFragment for one category. onViewCreated reads the mode, picks the category
 * list, title and back icon for that mode, sizes the fragments array to the categories plus one,
 * attaches pager and tabs, and then fills the array. A presenter must be bound before
 * onActivityCreated, which calls start; onResume and onPause pair onStart with onStop. Child pages
 * call isFirstTabFragment to learn whether they hold the first category slot.
 */
package com.vv51.vvlive.ui.show.music;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.proto.rsp.CategoryListInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.show.music.downloaded.DownloadedSongFragment;
import com.vv51.vvlive.utils.CategoryListUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseSongFragment extends BaseFragment implements ChooseSongContract.View2{
    private ViewPager viewPager;
    /**
     * Index 0 is the download page and index i+1 holds category i. The pager adapter reads this
     * array directly for items and count.
     */
    private Fragment[] fragments;
    /**
     * The selected page index, used to colour tab text. It starts at 0.
     */
    private int currentPage = 0;
    private SlidingTabLayout tabLayout;
    private String songChooseType;
    private ChooseSongContract.Presenter presenter;
    private int timeLength;
    private List<CategoryListInfo> categories = new ArrayList<CategoryListInfo>();
    private int songlistFlagCount;

    @Override
    public void showSongs(List<SongDownloadInfomation> datas) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts without checking, so anything other than a ChooseSongContract.Presenter throws
        // ClassCastException.
        bindPresenter((ChooseSongContract.Presenter)presenter);
    }

    /**
     * onViewCreated reads these three keys back.
     */
    public static ChooseSongFragment newInstance(String songChooseType,int songlistFlagCount,int timeLength) {
        Bundle args = new Bundle();
        args.putString("song_choose_type", songChooseType);
        args.putInt("songlist_flag_count", songlistFlagCount);
        args.putInt("time_length", timeLength);
        ChooseSongFragment fragment = new ChooseSongFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_choose_song, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        songChooseType = getArguments().getString("song_choose_type");
        timeLength = getArguments().getInt("time_length");
        songlistFlagCount = getArguments().getInt("songlist_flag_count");

        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView back = (ImageView) view.findViewById(R.id.back);

        // Each mode passes a different list type to CategoryListUtil and sets its own title.
        // "videoMusic" also sets a different back drawable through setImageResource.
        if (songChooseType.equals("musicLib")) {
            categories = CategoryListUtil.getCategoryList(1);
            title.setText(getString(R.string.my_music_box));
            back.setImageDrawable(getResources().getDrawable(R.drawable.global_back_zone));
        } else if (songChooseType.equals("videoMusic")) {
            categories = CategoryListUtil.getCategoryList(3);
            title.setText(getString(R.string.acco_choose_title));
            back.setImageResource(R.drawable.close_select_bg_music);
        } else {
            categories = CategoryListUtil.getCategoryList(2);
            title.setText(getString(R.string.acco_choose_title));
            back.setImageDrawable(getResources().getDrawable(R.drawable.global_back_zone));
        }

        // A null or empty category list leaves only the download page. Four categories give an
        // array of length 5.
        if(categories != null&&categories.size()>0) {
            fragments = new Fragment[categories.size()+1];
        }else {
            fragments = new Fragment[1];
        }

        RelativeLayout search_edit_container = (RelativeLayout) view.findViewById(R.id.acco_search_edit_container);
        back.setOnClickListener(clickListener);
        search_edit_container.setOnClickListener(clickListener);
        view.findViewById(R.id.edit).setOnClickListener(clickListener);

        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        // The pager's page count comes from fragments.length, which is already fixed above.
        viewPager.setAdapter(new ChooseSongPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.chat_sliding_tabs);
        tabLayout.setDivideEquale(true);
        tabLayout.setTabResourceIds(R.layout.item_song_sliding_tab,R.id.item_sliding_tab_title, R.id.item_sliding_tab_point);
        tabLayout.setViewPager(viewPager);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_text_selected));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Colours the tabs for page 0. onPageSelected repeats this for every new page.
        tabLayout.setTabTextColors(currentPage, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.color_838887));

        loadFragments();

    }
    private void loadFragments(){
        if (songChooseType.equals("videoMusic")) {
            // Page 0 depends on the mode: "videoMusic" gets a DownloadedSongFragment that also
            // takes the time length, and the other modes get an AlreadyDownloadFragment.
            fragments[0] = DownloadedSongFragment.newInstance(songChooseType, timeLength);
        } else {
            fragments[0] = AlreadyDownloadFragment.newInstance(songChooseType);
        }
        if(categories != null && categories.size()>0){
            for(int i = 0;i<categories.size();i++){
                // A category page is built only when the activity's fragment manager holds no
                // fragment tagged "music_list"; otherwise slot i+1 stays null.
                CategorySongListFragment categorySongListFragmentFragment = (CategorySongListFragment) getActivity().getSupportFragmentManager()
                        .findFragmentByTag("music_list");
                if (categorySongListFragmentFragment == null) {
                    fragments[i+1] = CategorySongListFragment.newInstance(categories.get(i).getCategoryID(),
                            categories.get(i).getName(), songChooseType, timeLength);
                }
            }
        }

        // In "videoMusic" mode, when the global database returns no small-video music entries, the
        // pager opens on index 1, the first category tab.
        if (songChooseType.equals("videoMusic")) {
            List<SmallVideoBackgroundMusic> musics = AppCore.getInstance().getAppComponent()
                    .getGlobalDatabaseApi().getSmallVideoMusics();
            if (musics == null || musics.size() == 0) {
                selectFirstTab();
            }
        }
    }
    /**
     * start needs a bound presenter, so the owner must call setPresenter before this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start needs a bound presenter; no null check guards it.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    public void bindPresenter(ChooseSongContract.Presenter presenter){
        this.presenter = presenter;
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page index is stored so tab colours and badges follow the page that is now
            // selected.
            currentPage = position;
            tabLayout.setTabTextColors(currentPage, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.color_838887));
            // Clears the point badge on the selected tab.
            tabLayout.setTabPointBadge(position,false,0L);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    class ChooseSongPagerAdapter extends FragmentStatePagerAdapter {
        public ChooseSongPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in loadFragments instead of creating a new one.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 gets a title by mode, and page n>0 takes the name of category n-1, so page 2
            // shows the second category's name.
            String title = "" ;
            if (position == 0) {
                if (songChooseType.equals("videoMusic")) {
                    title = getString(R.string.used_song);
                } else {
                    title = getString(R.string.acco_download_songs);
                }
            } else if (position > 0) {
                if (categories != null && categories.size() > 0) {
                    for(int i= 0;i<categories.size();i++){
                        title = categories.get(position-1).getName();
                    }
                }
            }
            return title;
        }

    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back hands off to the presenter's onBack, and both the edit view and the search
            // container open search.
            switch (view.getId()){
                case R.id.back:
                    presenter.onBack();
                    break;
                case R.id.edit:
                case R.id.acco_search_edit_container:
                    presenter.onSearch();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Does nothing when there are no category pages.
     */
    public void selectFirstTab() {
        if (fragments.length > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Compares by identity with slot 1, so only the exact instance the pager holds there counts.
     */
    public boolean isFirstTabFragment(Fragment fragment) {
        if (fragments.length > 1) {
            return fragments[1] == fragment;
        }
        return false;
    }
}
