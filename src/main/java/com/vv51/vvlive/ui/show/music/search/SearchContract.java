/*
 * Defines the contract between the song-search presenter and its view. The presenter handles
 * keywords, history and paging, and it calls back to show history, results and download marks.
 * Presenter also inherits Lifecycle and the generic search presenter; View2 inherits LoadCallback
 * for the loading state.
 */
package com.vv51.vvlive.ui.show.music.search;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.LoadCallback;
import com.vv51.vvlive.db_global.entity.SearchHistory;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;

import java.util.List;

/**
 * 搜索
 */

public interface SearchContract {

    interface Presenter extends Lifecycle, com.vv51.vvlive.ui.search.SearchContract.SearchPresenter {
        void deleteHistory(SearchHistory history);

        void selectDownloaded(SongDownloadInfomation infomation);

        void selectSong(SongSearchDecorator song);

        void searchKeyword(String word);

        void deleteAllHistory();

        /**
         * Requests the next page of results; they come back through appendSearchResult.
         */
        void loadMore();

        void onScrollIdle();
    }

    interface View2 extends BaseView<Presenter>, LoadCallback {

        /**
         * The given visibility applies to the history list, and the result list gets the opposite,
         * as SearchSongFragment implements it.
         */
        void setListVisibility(int visibility);

        void showLoadError(String message);

        void showHistory(List<SearchHistory> historyItems);

        /**
         * Replaces the current results. more tells whether further pages can be loaded.
         */
        void showSearchResult(List<SongSearchDecorator> searchResults, boolean more);

        void markDownloaded(List<SongDownloadInfomation> infoList);

        /**
         * Adds a page to the results already shown instead of replacing them.
         */
        void appendSearchResult(List<SongSearchDecorator> searchResults, boolean more);
    }
}
