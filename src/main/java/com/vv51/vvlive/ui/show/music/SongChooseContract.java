/*
 * Declares the two roles of a single category's song list. The presenter loads songs and handles
 * taps, and the view renders songs and download records and shows loading, empty and network-error
 * states.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public interface SongChooseContract {

    interface SongChooseView extends BaseView<SongChoosePresenter> {
        void showLoading();
        void hideLoading();
        void showSongs(List<CategorySongDecorator> songs, boolean forceShowEmptyView);
        void updateDownloadInfos(List<SongDownloadInfomation> infos);
        void completeRefresh();
        void beginRefresh();

        void setFootRefreshDisabled(boolean disable);
        void showNetError(boolean hasError);
        void showEmptyView(boolean isShow);
    }

    interface SongChoosePresenter extends Presenter,Lifecycle {

        /**
         * The list fragment calls this with (true, true) for the first load and for retry, (true,
         * false) for a header pull and (false, false) for a footer pull.
         */
        void loadSongs(boolean force, boolean forceShowEmptyView);

        /**
         * The list fragment passes type 2 when it holds the first category tab and 1 otherwise.
         */
        void onDecoratedSongClick(SongDecorator songDecorator, int timelength, int type);

        void onSongItemClick(SongDownloadInfomation downloadInfomation,int timeLength,int type);

        void onDownloadedSongClick(SongDownloadInfomation downloadInfomation, int categoryId, String categoryName);

        void onSongClick(CategorySongDecorator categorySongDecorator);
    }

}
