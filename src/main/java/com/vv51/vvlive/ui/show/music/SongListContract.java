/*
 * Pairs a paging song-list presenter with a view that receives songs as download-info items; the
 * presenter also carries the shared Presenter and Lifecycle calls.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

/**
 * 歌曲列表契约类
 */
public interface SongListContract {
    /**
     * Page reset and page load are the only calls this presenter adds.
     */
    interface SongListPresenter extends Presenter, Lifecycle {

        void onPageReset();

        void onPageLoad();
    }

    interface SongListView extends BaseView<SongListPresenter> {

        /**
         * Songs arrive as SongDownloadInfomation, the same item type the download screen lists.
         */
        void showSongs(List<SongDownloadInfomation> songs);

    }
}
