/*
 * Shows one category's songs in a pull-to-refresh list and passes loads and taps to a
 * MusicListPresenter built for that category. newInstance stores the arguments, onViewCreated
 * reads them and creates the presenter, and onActivityCreated wires the adapter and refresh
 * listeners and then starts the first forced load. The presenter calls back through the
 * SongChooseView methods to add or replace rows, switch the loading, empty and network-error
 * views, and push download records into the adapter. onResume and onPause start and stop the
 * presenter, and taps are routed to different presenter methods by mode and by whether the song is
 * downloaded.
 */
package com.vv51.vvlive.ui.show.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CategorySongListFragment extends BaseFragment implements SongChooseContract.SongChooseView {
    private SongChooseContract.SongChoosePresenter presenter;
    private CategorySongAdapter adapter;
    private PullToRefreshForListView pullToRefreshView;
    private ListView listView;
    private FragmentActivityRoot activity;
    private int currentState = 0;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * This is the list handed to the adapter. showSongs and showNetError change it in place.
     */
    private List<CategorySongDecorator> songs;
    private RelativeLayout contentLayout;
    private LinearLayout loadingView;
    private String categoryName;
    private int categoryId;
    private String songChooseType;
    private int timeLength;

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((SongChooseContract.SongChoosePresenter) presenter);
    }

    /**
     * The four values travel in the argument Bundle, and onViewCreated reads the same keys back.
     */
    public static CategorySongListFragment newInstance(int categoryId, String categoryName, String songChooseType, int timeLength) {
        Bundle args = new Bundle();
        args.putInt("categoryID", categoryId);
        args.putString("categoryName", categoryName);
        args.putString("songs_choose_type", songChooseType);
        args.putInt("time_length", timeLength);
        CategorySongListFragment fragment = new CategorySongListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a FragmentActivityRoot. The reference is kept for onViewCreated, which
        // passes it to the presenter.
        activity = (FragmentActivityRoot) getActivity();
        return inflater.inflate(R.layout.dialog_attention_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryId = getArguments().getInt("categoryID");
        categoryName = getArguments().getString("categoryName");
        songChooseType = getArguments().getString("songs_choose_type");
        timeLength = getArguments().getInt("time_length");
        // Assigning here replaces any presenter passed earlier through setPresenter or
        // bindPresenter.
        presenter = new MusicListPresenter(activity, this, getArguments().getInt("categoryID"), categoryName);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        loadingView = (LinearLayout) view.findViewById(R.id.loading_progressbar);
        pullToRefreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so pullToRefreshView and songChooseType are
        // already set here.
        listView = pullToRefreshView.getRefreshableView();
        songs = new ArrayList<>();
        adapter = new CategorySongAdapter(getContext(), songChooseType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // BOTH enables the header pull and the footer pull. Auto-loading is tied to the end of the
        // list, with the last-visible-item threshold set to 15.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshView.setAutoLoadLastVisableItemPos(15);
        pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                CategorySongListFragment.this.logger.info("onActivityCreated--->setOnFooterRefreshListener");
                // A footer pull asks for a load with force and forceShowEmptyView both false.
                presenter.loadSongs(false, false);
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                CategorySongListFragment.this.logger.info("onActivityCreated--->setOnHeaderRefreshListener");
                // A header pull asks for a forced load without forcing the empty view.
                presenter.loadSongs(true, false);
            }
        });
        // The first load is forced and may show the empty view. start runs afterwards.
        presenter.loadSongs(true, true);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the presenter and each pause stops it, so presenter work is paired
        // with visibility.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored while ViewUtils.isFastClickSlow returns true.
            if (!ViewUtils.isFastClickSlow()) {
                position -= listView.getHeaderViewsCount();//消除头部偏移
                // The same download lookup that bindView used decides which presenter method gets
                // the tap.
                CategorySongDecorator categorySongDecorator = adapter.getItem(position);
                SongDownloadInfomation infomation = adapter.findDownloadInfo(categorySongDecorator);
                if (songChooseType.equals("videoMusic")) {
                    int type;
                    // The parent fragment must be a ChooseSongFragment. type is 2 when this
                    // fragment holds the pager's first category slot (index 1) and 1 for any other
                    // category.
                    boolean isSongFragment = ((ChooseSongFragment) getParentFragment()).isFirstTabFragment(CategorySongListFragment.this);
                    if (isSongFragment) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    // In video mode a song with no download record goes through
                    // onDecoratedSongClick; a downloaded one goes through onSongItemClick with its
                    // record.
                    if (infomation == null) {
                        presenter.onDecoratedSongClick(categorySongDecorator, timeLength, type);
                    } else {
                        presenter.onSongItemClick(infomation, timeLength, type);
                    }
                } else {
                    // In the other modes a downloaded song is handed over together with this
                    // fragment's category ID and name.
                    if (infomation != null) {
                        presenter.onDownloadedSongClick(infomation, categoryId, categoryName);
                    } else {
                        presenter.onSongClick(categorySongDecorator);
                    }
                }
            }
        }
    };

    @Override
    public void showSongs(List<CategorySongDecorator> newSongs, boolean replace) {
        // replace decides whether old rows stay. Twenty rows plus ten new ones give 30 when
        // replace is false and 10 when it is true.
        if (replace) {
            songs.clear();
        }
        songs.addAll(newSongs);
        adapter.setItems(songs);
        adapter.notifyDataSetChanged();
        // The empty view follows the final row count, so a replacing load that returns nothing
        // shows the blank page.
        if (adapter.getCount() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void completeRefresh() {
        // Ends the footer refresh state.
        pullToRefreshView.finishFooterRefresh();
    }

    @Override
    public void beginRefresh() {
        // Calls finishHeaderRefresh, which ends the header refresh state.
        pullToRefreshView.finishHeaderRefresh();
    }

    @Override
    public void setFootRefreshDisabled(boolean disable) {
        pullToRefreshView.setDisableFootRefresh(disable);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void updateDownloadInfos(List<SongDownloadInfomation> datas) {
        // The adapter rebuilds its song-ID map and redraws, so rows switch between download-record
        // and plain-song binding.
        adapter.updateDownloadInfos(datas);
    }


    @Override
    public void showEmptyView(boolean isShow) {
        // getString throws when the fragment is not attached, so calls that arrive after detach do
        // nothing.
        if (isAdded()) {
            if (isShow) {
                String emptyString = getString(R.string.please_try_again);
                LoadingViews.showContentBlank(
                        getContext(),
                        contentLayout,
                        R.drawable.no_search_song_result,
                        emptyString
                );
            } else {
                LoadingViews.hideLoading(contentLayout);
            }
        }
    }

    public void bindPresenter(SongChooseContract.SongChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNetError(boolean isShown) {
        if (isShown) {
            // The error path stops any refresh, clears the backing list, shows a tap-to-retry page
            // and turns off footer loading.
            pullToRefreshView.onRefreshComplete();
            songs.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNetworkError(
                    getActivity(),
                    contentLayout,
                    R.string.click_screen_try_again,
                    new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            // Retry removes the error page and repeats the initial load with both
                            // flags true.
                            LoadingViews.removeLoading(contentLayout);
                            presenter.loadSongs(true, true);
                        }
                    }
            );
            pullToRefreshView.setDisableFootRefresh(true);//结束自动加载更多
        } else {
            // With false, only the overlay on contentLayout is removed; footer loading stays as it
            // was.
            LoadingViews.removeLoading(contentLayout);
        }

    }
}
