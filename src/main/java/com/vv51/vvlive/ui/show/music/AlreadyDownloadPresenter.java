/*
 * Drives the downloaded-song screen. It reads song lists from the app's SongDownloadManager, hands
 * them to the DownloadView, and turns row taps into download, removal or playback actions. Between
 * onStart and onStop it is registered on DownloadEventBus, and each DownloadChangedEvent
 * re-queries the list by create time. Playback fills the shared AV song list with a single cloned
 * song, posts app events and reports the play. Row taps write the current time as the song's sing
 * time to the global database, unless playback returns early.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SongDownloadInfomation2;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AlreadyDownloadPresenter implements  ListEventListener, DownloadContract.DownloadPresenter {

    private final FragmentActivityRoot activity;
    private String chooseType;
    protected SongDownloadManager downloadManager;
    private GlobalDatabaseApi dbManager;
    private final Logger2 log = Logger2.getLogger(getClass());
    private int sortType = AlreadyDownloadFragment.SORT_DOWNLOAD_TIME;
    private List<SongDownloadInfomation> songs = new ArrayList<>();
    private DownloadContract.DownloadView view;

    /**
     * Registers itself with the view first, so the view's presenter field points here as soon as
     * construction starts.
     */
    public AlreadyDownloadPresenter(FragmentActivityRoot activity, DownloadContract.DownloadView view, String type) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        this.chooseType=type;
        downloadManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
        dbManager = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
    }

    /**
     * Read from the hosting activity's intent; a missing extra counts as false.
     */
    private boolean isShowMode() {
        return activity.getIntent().getBooleanExtra("show_type", false);
    }

    @Override
    public void selectSort(int newSort) {
        log.info((Object) "changeSelect");
        // Only a real change clears the kept list and asks the view to redraw; repeating the
        // current sort only logs.
        if (sortType != newSort) {
            sortType = newSort;
            songs.clear();
            view.onListChanged(songs);
        }
    }

    @Override
    public void onStart() {
        refresh();
        // Refresh runs before registration, so the first list comes from the direct query rather
        // than from an event.
        DownloadEventBus.getInstance().registerListListener(this);
    }

    @Override
    public void onStop() {
        DownloadEventBus.getInstance().unregisterListListener(this);
    }

    @Override
    public void onDestroy() {

    }

    private void notifyListChanged() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 71;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    /**
     * A play is reported as a guest play only when the logged-in user is the VcManager user and
     * the state is ALREADY_CONNECTED. For example, a matching id in any other state falls through
     * to the normal report.
     */
    private void reportSongPlay(long song_id, String song_name, int cdn, String room_id) {
        //当前用户是已连接的连麦用户时按连麦播放上报，否则按普通播放上报
        long hostId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        if (hostId == VcManager.getInstance().getUserId()) {
            if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                EventReporter.reportGuestPlayMusic(song_id, song_name, hostId, cdn, room_id);
                return;
            }
        }
        EventReporter.reportPlayMusic(song_id, song_name, cdn, room_id);
    }

    @Override
    public void onSongClick(SongDownloadInfomation songDownloadInfomation) {
        // Branches on the info's progress value. -2, -1 and 2 remove the download task, 1 and 3
        // queue it again when the network is up, and 0 plays the cached file. Any other value
        // skips the switch, but the sing-time update below still runs.
        switch (songDownloadInfomation.getProgress()) {
            case -2:
            case -1:
            case 2:
                downloadManager.removeTask(songDownloadInfomation.getState(), true);
                break;
            case 1:
            case 3:
                // Without a network no task is added, and a default request error is shown
                // instead.
                if(NetworkUtils.isNetworkAvailable(activity)){
                    downloadManager.addTask(songDownloadInfomation);
                }else{
                    NetErrorHandler.showRequestErrorDefault(4,0);
                }
                break;
            case 0:
                // Playback happens only while the config flag is false. Both choose-song
                // activities here set it to true in onCreate, so from those screens a tap on a
                // progress-0 song only updates the sing time.
                if (!AppCore.getInstance().getAppComponent().getConfMaster().toSongChooseIsMusicBox()) {
                    log.debug(((SongFileCacheDecorator) songDownloadInfomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
                    List<Song> mList = AppCore.getInstance().getAppComponent().getAvSongContext().getSongs();
                    // The shared list is cleared before adding, so afterwards it holds just the
                    // tapped song.
                    mList.clear();
                    Song song = null;
                    try {
                        // The clone gets the cache path, so the payload's own song object is not
                        // changed. If cloning fails, the method returns before the sing-time
                        // update.
                        song = ((SongFileCacheDecorator) songDownloadInfomation.getPayload()).getSong().clone();
                    }catch (CloneNotSupportedException e){

                    }
                    if(song == null)
                        return;
                    song.setSongPath(((SongFileCacheDecorator) songDownloadInfomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
                    mList.add(song);
                    // The posted event code depends on whether the host activity was started in
                    // show mode.
                    if (!isShowMode()) {
                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 65;
                        EventBusManager.getInstance().postEvent(eventHolder);
                    } else {
                        EventHolder eventHolder = new EventHolder();
                        eventHolder.code = 20;
                        EventBusManager.getInstance().postEvent(eventHolder);
                    }
                    notifyListChanged();
                    //播放本地音频时统计数据
                    SongNetModel songNetModel = (SongNetModel) ((SongDecorator) songDownloadInfomation.getPayload()).hasA(2);
                    // Reported with cdn 0 and an empty room id.
                    reportSongPlay(songNetModel.getSongID(), songNetModel.getSongName(), 0, "");

                }
                break;
        }
        // Runs for every progress value that reaches this point. The payload's net model gets the
        // current time as sing time, and the info is passed to dbManager.addNotice as a
        // SongDownloadInfomation2.
        SongNetModel songNetModel = (SongNetModel) ((SongFileCacheDecorator) songDownloadInfomation.getPayload()).getDecorator().hasA(2);
        songNetModel.setSingTime(System.currentTimeMillis());
        dbManager.addNotice(new SongDownloadInfomation2().fromInfomation(songDownloadInfomation));
    }

    @Override
    public void deleteSong(SongDownloadInfomation songDownloadInfomation) {
        // The same removal call the tap handler uses for progress -2, -1 and 2.
        downloadManager.removeTask(songDownloadInfomation.getState(), true);
    }

    @Override
    public void deleteAll() {
        // The cancelled callback calls downloadManager.restoreTasks before dismissing, while the
        // selected callback only dismisses.
        NormalDialog dialog = NormalDialog.newInstance(activity.getString(R.string.hint), activity.getString(R.string.acco_search_deleteall), 3);
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmText(activity.getString(R.string.confirm));
        dialog.setListener(new NormalDialog.NormalDialogListener() {


            @Override
            public void onSelected(Object sender) {
                dismissDialog((NormalDialog) sender);
            }

            @Override
            public void onCancelled(Object sender) {
                deleteAllAndDismiss((NormalDialog) sender);
            }

            public void deleteAllAndDismiss(NormalDialog dialog) {
                AlreadyDownloadPresenter.this.downloadManager.restoreTasks();
                dialog.dismiss();
            }

            public void dismissDialog(NormalDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "NormalDialogFragment");
    }

    @Override
    public void onEventMainThread(DownloadChangedEvent event) {
        refresh();
    }

    @Override
    public void showBySingTime() {
        view.showList(downloadManager.listBySingTime());
    }

    @Override
    public void showByDownloadTime() {
        view.showList(downloadManager.listByCreateTime());
    }

    /**
     * Always queries by create time whatever sortType holds, so onStart and download events show
     * download-time order.
     */
    @Override
    public void refresh() {
        view.showList(downloadManager.listByCreateTime());
    }

}
