/*
 * Defines the view and presenter pair for the downloaded-songs screen. The presenter reads and
 * deletes stored songs and starts auditions, and it calls back into the view to show, remove or
 * clear rows.
 */
package com.vv51.vvlive.ui.show.music.downloaded;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

import java.util.List;

public class DownloadContract {

    interface View2 extends BaseView<Presenter> {

        void showSongs(List<SmallVideoBackgroundMusic> songs);

        /**
         * Called after the presenter has already deleted the song from storage.
         */
        void removeSong(SmallVideoBackgroundMusic song);

        void clearSongs();
    }

    interface Presenter extends com.vv51.vvlive.mvp.Presenter, Lifecycle {

        void deleteSong(SmallVideoBackgroundMusic song);

        void deleteAll();

        void auditionSong(SongDownloadInfomation song, int timeLength, long clipStart, int aplayer);
    }
}
