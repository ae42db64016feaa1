/*
 * Runs the chooser screen's download tab. It lists songs from the SongDownloadManager by creation
 * time, acts on a tapped download according to its progress value, and reloads the list when a
 * download change event arrives. The constructor binds itself to the view, so the view has a
 * presenter before its lifecycle calls start. onStart reloads and registers with DownloadEventBus
 * and onStop unregisters, so events refresh the list only between those calls. Choosing a song at
 * progress 0 fills the app's shared song list with one copy that points at the cached file, posts
 * event-bus notifications and reports the play.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.music.search.SearchSongActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class ChooseSongPresenter implements ListEventListener, ChooseSongContract.Presenter {

    protected SongDownloadManager downloadManager;
    private final FragmentActivityRoot activity;
    private ChooseSongContract.View2 view;
    private String songChooseType;
    private final Logger2 logger = Logger2.getLogger(getClass());
    public ChooseSongPresenter(FragmentActivityRoot activity, ChooseSongContract.View2 view, String songChooseType) {
        this.activity = activity;
        this.view = view;
        this.songChooseType = songChooseType;
        // The view gets its presenter here, before this constructor finishes.
        view.setPresenter(this);
        downloadManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
    }

    private boolean isShowTypeIntent() {
        // The extra defaults to false when it is absent. It decides which event code
        // onSongSelected posts.
        return activity.getIntent().getBooleanExtra("show_type", false);
    }

    @Override
    public void start() {
        // Sends the full list each time; a refresh does not send only the changes.
        view.showSongs(downloadManager.listByCreateTime());
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onSearch() {
        SearchSongActivity.startSearch(activity, songChooseType);
    }

    private void postShowRefresh() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 71;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    private void reportSongDownload(long songId, String songName, int songType, String songer) {
        long currentUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        long currentVcUserId = VcManager.getInstance().getUserId();
        // Reports as a guest only when the logged-in user is VcManager's user and the state is
        // ALREADY_CONNECTED; otherwise it sends the plain play report.
        if (currentUserId == currentVcUserId
                && VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
            EventReporter.reportGuestPlayMusic(songId, songName, currentUserId, songType, songer);
        } else {
            EventReporter.reportPlayMusic(songId, songName, songType, songer);
        }
    }

    @Override
    public void onSongSelected(SongDownloadInfomation downloadInfomation) {
        // Progress 1 or 3 queues the task if the network is available and shows the default
        // request error if not. Progress -1, -2 or 2 removes the task. Progress 0 selects the
        // song, and any other value does nothing.
        switch (downloadInfomation.getProgress()) {
            case 3:
            case 1:
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    downloadManager.addTask(downloadInfomation);
                } else
                    NetErrorHandler.showRequestErrorDefault(4, 0);
                break;
            case -1:
            case -2:
            case 2:
                downloadManager.removeTask(downloadInfomation.getState(), true);
                break;
            case 0:
                // When the config reports music-box mode, a tap on a song at progress 0 does
                // nothing.
                if (AppCore.getInstance().getAppComponent().getConfMaster().toSongChooseIsMusicBox()) {
                    return;
                } else {
                    logger.debug(((SongFileCacheDecorator) downloadInfomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
                    final List<Song> downloadedSongs = AppCore.getInstance().getAppComponent().getAvSongContext().getSongs();
                    // The shared list is cleared before the copy is added, so afterwards it holds
                    // just this one song.
                    downloadedSongs.clear();
                    Song song = null;
                    try {
                        song = ((SongFileCacheDecorator) downloadInfomation.getPayload()).getSong().clone();
                    } catch (CloneNotSupportedException e) {
                    }
                    // If clone fails, song stays null and the method returns before any event is
                    // posted or report sent.
                    if (song != null) {
                        song.setSongPath(((SongFileCacheDecorator) downloadInfomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
                        downloadedSongs.add(song);
                    } else {
                        return;
                    }
                    // Posts code 65 when the show_type extra is false and 20 when it is true.
                    // postShowRefresh then posts code 71 in both cases.
                    if (!isShowTypeIntent()) {
                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 65;
                        EventBusManager.getInstance().postEvent(eventHolder);
                    } else {
                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 20;
                        EventBusManager.getInstance().postEvent(eventHolder);
                    }
                    postShowRefresh();
                    SongNetModel songNetModel = ((SongNetModel) ((SongDecorator) downloadInfomation.getPayload()).hasA(2));
                    // The payload must carry a network model here, since it is read without a null
                    // check. The report passes song type 0 and an empty singer.
                    reportSongDownload(songNetModel.getSongID(), songNetModel.getSongName(), 0, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSongDelete(SongDownloadInfomation infomation) {
        downloadManager.removeTask(infomation.getState(), true);
    }

    /**
     * The tabbed list has no delete-all action; downloads are deleted one at a time.
     */
    @Override
    public void onDeleteAll() {
    }

    @Override
    public void onStart() {
        start();
        // The list reloads before registering, so the view is current even if no event arrives.
        DownloadEventBus.getInstance().registerListListener(this);
    }

    @Override
    public void onStop() {
        // After this, download events no longer reach this presenter until onStart registers it
        // again.
        DownloadEventBus.getInstance().unregisterListListener(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onEventMainThread(DownloadChangedEvent downloadChangedEvent) {
        // Any download change reloads the whole list.
        start();
    }

}
