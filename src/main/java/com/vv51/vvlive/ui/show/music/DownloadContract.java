/*
 * Pairs the downloaded-song view with its presenter. The presenter pushes lists to the view, and
 * the view forwards sort choices, row taps and deletions back.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public interface DownloadContract {
	interface DownloadView extends BaseView<DownloadPresenter> {

        /**
         * Asks the view to redraw its current rows; the fragment's implementation only notifies
         * its adapter and does not use the argument.
         */
        void onListChanged(List<SongDownloadInfomation> songs);

		/**
		 * Replaces the shown rows; in the fragment, a null or empty list shows the empty state.
		 */
		void showList(List<SongDownloadInfomation> list);
	}

	interface DownloadPresenter extends Presenter, Lifecycle {

        void selectSort(int newSort);

		void onSongClick(SongDownloadInfomation info);

		void deleteSong(SongDownloadInfomation songDownloadInfomation);

		void deleteAll();

		void showBySingTime();

		void showByDownloadTime();

		void refresh();

    }

}
