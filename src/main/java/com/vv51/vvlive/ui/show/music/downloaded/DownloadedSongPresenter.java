/*
 * Backs the downloaded-songs screen using the global database and the song download manager, both
 * taken from the application component. The constructor registers the presenter with the view, and
 * start loads every stored song into it. The delete methods change storage first and update the
 * view last, so a row leaves the list only after its removal has been applied. Auditions are
 * handed off to AuditionSongActivity.
 */
package com.vv51.vvlive.ui.show.music.downloaded;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.shootingSmallVideo.auditionsong.AuditionSongActivity;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class DownloadedSongPresenter implements DownloadContract.Presenter {

    private final Logger2 logger = Logger2.getLogger(getClass());

    private DownloadContract.View2 view;

    private final FragmentActivityRoot activity;

    private GlobalDatabaseApi songStore;

    private SongDownloadManager downloadManager;

    private List<SongDownloadInfomation> downloadedSongs = new ArrayList<>();

    public DownloadedSongPresenter(FragmentActivityRoot activity, DownloadContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        songStore = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
        downloadManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
    }

    @Override
    public void start() {
        // The list is passed on exactly as returned, including null; showSongs accepts null.
        List<SmallVideoBackgroundMusic> songs = songStore.getSmallVideoMusics();
        view.showSongs(songs);
    }

    @Override
    public void deleteSong(SmallVideoBackgroundMusic song) {
        // Songs are keyed by volume in both the database and the download manager. The view is
        // updated only after both calls return, so if either call throws, the row stays on screen.
        songStore.deleteSmallVideoMusics(song.getVolume());
        downloadManager.removeTask(song.getVolume(), true);
        view.removeSong(song);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void deleteAll() {
        // Asks for confirmation through the activity's fragment manager. Data is cleared only from
        // onCancelled, in this order: download tasks are restored, then the database is cleared,
        // then the view.
        NormalDialog dialog = NormalDialog.newInstance(activity.getString(R.string.hint), activity.getString(R.string.acco_search_deleteall), 3);
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmText(activity.getString(R.string.confirm));
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object target) {
                NormalDialog dialog = (NormalDialog) target;
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Object target) {
                NormalDialog dialog = (NormalDialog) target;
                downloadManager.restoreTasks();
                songStore.clearSmallVideoMusics();
                view.clearSongs();
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "NormalDialogFragment");
    }

    @Override
    public void auditionSong(SongDownloadInfomation song, int timeLength, long clipStart, int aplayer) {
        // The clip start is whatever the caller passed, which the fragment takes from the row's
        // download time.
        AuditionSongActivity.startWithEndSeek(activity, song, timeLength, clipStart, aplayer);
    }
}
