/*
 * Shows either the search history or the search results, one list at a time, and turns taps on
 * them into presenter calls. The presenter drives the fragment through View2: showHistory fills
 * the history list, showSearchResult replaces the accumulated results and appendSearchResult
 * extends them, and setListVisibility switches which list is on screen. Paging is triggered only
 * from the footer: pulling the result footer calls loadMore, and the presenter answers with
 * appendSearchResult, which ends the refresh and decides whether more footer pulls are allowed. A
 * touch scroll on either list calls onScrollIdle once per gesture, guarded by the loadingMore
 * flag.
 */
package com.vv51.vvlive.ui.show.music.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.db_global.entity.SearchHistory;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.shootingSmallVideo.auditionsong.AuditionSongActivity;
import com.vv51.vvlive.ui.show.music.search.view.SearchSongAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class SearchSongFragment extends BaseFragment implements SearchContract.View2 {

    private String chooseType;

    private SearchContract.Presenter presenter;
    private ListView resultList;

    private ListView historyList;

    private SearchSongAdapter resultAdapter;

    private BaseListAdapter<SearchHistory> historyAdapter;

    /**
     * Set at the start of a touch scroll and cleared when the list goes idle, so onScrollIdle
     * fires at most once per gesture. The fling state leaves the flag unchanged.
     */
    private boolean loadingMore = false;

    /**
     * The same list object is given to historyAdapter, so showHistory changes it in place instead
     * of replacing it.
     */
    private List<SearchHistory> historyItems = new ArrayList<>();

    /**
     * Holds every page loaded for the current search. showSearchResult clears it and
     * appendSearchResult adds to it.
     */
    private List<SongSearchDecorator> searchResults = new ArrayList<>();

    private View deleteAllFooter;

    private int timeLength;

    private PullToRefreshForListView pullToRefreshList;

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((SearchContract.Presenter) presenter);
    }

    public static SearchSongFragment newInstance() {
        return new SearchSongFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefreshList = (PullToRefreshForListView) view.findViewById(R.id.listview_accos);
        // Header pulls are disabled so that only the footer triggers paging.
        pullToRefreshList.setDisableHeaderRefresh(true);
        pullToRefreshList.setOnFooterRefreshListener(footerRefreshListener);
        historyList = (ListView) view.findViewById(R.id.listview_history);
        resultList = pullToRefreshList.getRefreshableView();
        // Both values come from the host's intent; when time_length is absent, 120 is used.
        chooseType = getActivity().getIntent().getStringExtra("songs_choose_type");
        timeLength = getActivity().getIntent().getIntExtra("time_length", 120);
        resultAdapter = new SearchSongAdapter(getActivity(), chooseType);
        historyAdapter = new BaseListAdapter<SearchHistory>(getActivity(), R.layout.search_history_cell, historyItems) {
            @Override
            public void bindView(ViewHolder holder, SearchHistory data) {
                // The category is shown as the history word and is also used as the keyword when
                // the row is tapped.
                holder.setText(R.id.txt_word, data.getCategory());
                View deleteButton = holder.findView(R.id.iv_delete);
                // The history entry is stored in the button's tag so that the shared
                // deleteClickListener knows which entry to delete.
                deleteButton.setTag(data);
                deleteButton.setOnClickListener(deleteClickListener);
            }
        };

        deleteAllFooter = View.inflate(getActivity(), R.layout.item_song_search_delete_all, null);
        deleteAllFooter.setVisibility(View.GONE);
        // Passing isSelectable false keeps the footer out of item clicks, so history positions
        // index historyItems directly.
        historyList.addFooterView(deleteAllFooter, null, false);

        deleteAllFooter.findViewById(R.id.tv_delete_all).setOnClickListener(deleteClickListener);
        resultList.setAdapter(resultAdapter);
        historyList.setAdapter(historyAdapter);
        resultList.setOnItemClickListener(itemClickListener);
        historyList.setOnItemClickListener(itemClickListener);
        // A single scroll listener instance serves both lists.
        AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        loadingMore = false;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (!loadingMore) {
                            loadingMore = true;
                            presenter.onScrollIdle();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
        pullToRefreshList.setOnScrollListener(listener);
        historyList.setOnScrollListener(listener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void attachPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both methods cast the root view to ViewGroup, so the layout's root must be a ViewGroup.
     */
    @Override
    public void onSuccess() {
        LoadingViews.showLoadingSimple(getActivity(), (ViewGroup) getView());
    }

    @Override
    public void onFailure() {
        LoadingViews.hideLoading((ViewGroup) getView());
    }

    @Override
    public void showHistory(List<SearchHistory> historyItems) {
        // historyItems must be non-null. The delete-all footer is shown only when there is at
        // least one entry.
        if (historyItems.size() == 0) {
            deleteAllFooter.setVisibility(View.GONE);
        } else {
            deleteAllFooter.setVisibility(View.VISIBLE);
        }

        this.historyItems.clear();
        this.historyItems.addAll(historyItems);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(List<SongSearchDecorator> results, boolean hasMore) {
        // Clearing first turns the append below into a replacement. With null or empty results,
        // the empty view with the no-result image is shown instead.
        searchResults.clear();
        if (results == null || results.size() == 0) {
            LoadingViews.showEmptyRes(getActivity(), (ViewGroup) getView(), R.drawable.no_search_result, R.string.acco_search_nosong);
            resultAdapter.notifyDataSetChanged();
        } else {
            LoadingViews.hideLoading((ViewGroup) getView());
            appendSearchResult(results, hasMore);
        }
    }

    @Override
    public void markDownloaded(List<SongDownloadInfomation> infoList) {
        resultAdapter.updateDownloadInfos(infoList);
    }

    @Override
    public void setListVisibility(int visibility) {
        historyList.setVisibility(visibility);
        // For example, passing View.VISIBLE shows the history and hides the results, while GONE or
        // INVISIBLE applied to the history list makes the results VISIBLE.
        resultList.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void appendSearchResult(List<SongSearchDecorator> results, boolean hasMore) {
        // Called first so that the footer refresh stops even when nothing is appended.
        pullToRefreshList.onRefreshComplete();
        if (results == null || results.size() == 0) {
            pullToRefreshList.setDisableFootRefresh(true);
            return;
        }

        // Evaluates to !hasMore: hasMore true keeps footer pulls enabled, and false disables them.
        // A null or empty page disables them regardless of hasMore.
        pullToRefreshList.setDisableFootRefresh(!hasMore && true);
        searchResults.addAll(results);
        // The whole accumulated list is passed each time, not just the new page.
        resultAdapter.setItems(searchResults);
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

    @Override
    public void showLoadError(final String keyword) {
        // The argument is treated as the keyword to retry: tapping retry runs presenter.search
        // with it again.
        LoadingViews.showNoContentRetry(getActivity(), (ViewGroup) getView(), R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                presenter.search(keyword);
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves both lists, and the parent's id tells them apart.
            if (parent.getId() == R.id.listview_history) {
                presenter.searchKeyword(historyItems.get(position).getCategory());
            } else {
                // Subtracts any header rows the refreshable list carries; for example, with one
                // header, position 3 maps to adapter item 2.
                int temp = position - resultList.getHeaderViewsCount();
                SongSearchDecorator song = (SongSearchDecorator) resultAdapter.getItem(temp);
                SongDownloadInfomation infomation = resultAdapter.findDownloadInfo(song);
                // In "videoMusic" mode, a tap opens the audition screen, using the stored download
                // info when one is found and the search decorator otherwise. In any other mode,
                // the choice is handed to the presenter.
                if (!TextFormat.isEmpty(chooseType) && chooseType.equals("videoMusic")) {
                    if (infomation != null) {
                        AuditionSongActivity.start(getActivity(), infomation, timeLength, 1);
                    } else {
                        AuditionSongActivity.startWithDecorator(getActivity(), song, timeLength, 1);
                    }
                } else if (infomation != null) {
                    presenter.selectDownloaded(infomation);
                } else {
                    presenter.selectSong(song);
                }
            }
        }
    };

    /**
     * Shared by the delete icon on each history row, whose tag holds its entry, and by the
     * footer's delete-all text.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    presenter.deleteHistory((SearchHistory) v.getTag());
                    break;

                case R.id.tv_delete_all:
                    presenter.deleteAllHistory();
                    break;
            }
        }
    };

    /**
     * Each footer pull asks the presenter for the next page.
     */
    private FooterRefreshListener<ListView> footerRefreshListener = new FooterRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            presenter.loadMore();
        }
    };
}
