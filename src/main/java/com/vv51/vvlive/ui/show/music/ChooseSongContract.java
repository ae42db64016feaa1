/*
 * Pairs a song-choosing presenter, which handles selecting, deleting, searching, going back and
 * clearing all, with a view that only receives the song list to show.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

import java.util.List;

public interface ChooseSongContract {

	interface Presenter extends com.vv51.vvlive.mvp.Presenter, Lifecycle {
		void onSongSelected(SongDownloadInfomation infomation);
		void onSongDelete(SongDownloadInfomation infomation);
		void onBack();
		void onSearch();
		void onDeleteAll();
	}

	interface View2 extends BaseView<Presenter> {

		void showSongs(List<SongDownloadInfomation> songs);


	}
}
