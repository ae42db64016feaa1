/*
 * Declares the pair of interfaces the audition screen's view and presenter talk through: the view
 * receives song info, lyrics, timing and download-state updates, and the presenter receives
 * playback, seek, accompaniment, download-retry and navigation requests.
 */
package com.vv51.vvlive.ui.shootingSmallVideo.auditionsong;

import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class AuditionSongContract {

    public interface AuditionView extends BaseView<AuditionPresenter> {
        /**
         * 展示歌曲信息，
         */
        void showSongInfo(Song song);

        /**
         * 展示歌词
         */
        void showLyrics(String lyricsString);

        /**
         * 设置伴奏原唱图标
         */
        void setAccompanyIcon(boolean isAccompany);

        /**
         * The activity treats progress as a seek-bar value and shows it on the thumb as a
         * percentage of the duration.
         */
        void updateProgress(int progress);

        /**
         * 初始化好后，展示页面
         */
        void enableControls();

        /**
         * 设置切换开关是否可用
         */
        void setAccompanyEnabled(boolean b);

        void showDownloading(int maxProgress);

        void showDownloadError();

        void onDownloadComplete();

        /**
         * 更新当前播放时间
         */
        void updatePlayTime(int curTime);

        /**
         * 设置歌曲总时长
         */
        void setDuration(int duration);

        void updateDownloadProgress(int progress);
    }

    public interface AuditionPresenter extends Presenter {

        /**
         * The activity passes seek-bar values here, including lyric offsets divided by 1000.
         */
        void seekTo(int sec);

        void pausePlayback();

        void prepareAccompany();

        void startPlayback();

        void toggleAccompany();

        boolean isAccompanying();

        void release();
        void onBackPressed();

        void selectBackgroundMusic();

        void retryDownload();
    }
}
