/*
 * Drives a screen that downloads one chosen song, plays it from a start offset and hands the
 * picked segment to the small-video shooting screen. The constructor reads the song from the
 * launching Intent, and start() either starts a download or reads existing task state. Each
 * DownloadChangedEvent re-runs refreshDownloadState, which moves pageState forward and, once the
 * file is ready, tells the view. The view then calls prepareAccompany to build the player, and
 * playerCallback keeps playback looping inside the selected window. selectBackgroundMusic saves
 * the choice, decodes the window to a PCM file and opens ShootingSmallVideoActivity.
 */
package com.vv51.vvlive.ui.shootingSmallVideo.auditionsong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.download.song.SongDownloadRequester;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.utils.TrackSwitchUtil;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.ISongPlayer;
import com.vv51.vvlive.vvav.SongDecoder;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

/**
 * 选择小视频背景音乐
 */

public class AuditionSongPresenter implements ListEventListener, AuditionSongContract.AuditionPresenter {

    private Logger2 logger = Logger2.getLogger(AuditionSongPresenter.class.getName());
    //播放相关
    private boolean hasPrepared = false;
    /**
     * Audio channel last chosen in toggleAccompany; -1 means none, otherwise onPrepare applies it
     * again after each prepare.
     */
    private int switchChannel = -1;
    //下载相关
    private SongDownloadManager downloadManager;
    private SongDecorator songDecorator;
    private SongDownloadInfomation downloadInfo;
    private SongNetModel netModel;
    /**
     * Length of the selectable window in milliseconds; the constructor replaces it with the
     * "time_length" extra times 1000.
     */
    private long selectTimeLength = 1000 * 120;
    /**
     * Channel id passed to the decoder and the next screen; toggleAccompany replaces it with the
     * id that switchTrack returns.
     */
    private int vocalId = 1;
    /**
     * Vocal id of the downloaded song, read when refreshDownloadState sees progress 0, and used as
     * the base for switchTrack.
     */
    private int songVocalId = 1;
    private int songType;
    //其他工具
    private Activity activity;
    private DownloadEventBus downloadCenter;
    private AuditionSongContract.AuditionView view;
    private AVTools avTools;
    private GlobalDatabaseApi localSongRepo;
    private TrackSwitchUtil audioSwitcher;
    private boolean vocalEnabled = true;
    private long durationMs = 0;
    //加载的歌曲距离开始位置的偏移量
    private long endSeekMs = 0l;

    private ISongPlayer player;
    /**
     * Page stage: 1 while downloading, 3 after an error, 5 while re-downloading, 6 when the file
     * is ready, 7 when playing, 8 when paused; playback calls require at least 6.
     */
    private int pageState = 0;

    public AuditionSongPresenter(AuditionSongContract.AuditionView view, Activity activity) {
        this.view = view;
        view.setPresenter(this);
        this.activity = activity;
        downloadManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
        downloadCenter = DownloadEventBus.getInstance();
        avTools = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
        audioSwitcher = TrackSwitchUtil.getInstance();
        localSongRepo = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();

        Intent intent = activity.getIntent();
        Bundle bundle = intent.getBundleExtra("SongInfo");
        // A SongDecorator in the bundle wins over a DownloadInformation; with neither, the
        // activity finishes.
        if (bundle.getParcelable("SongDecorator") != null) {
            songDecorator = bundle.getParcelable("SongDecorator");
        } else if (bundle.getParcelable("DownloadInformation") != null) {
            downloadInfo = bundle.getParcelable("DownloadInformation");
        }
        if (songDecorator == null && downloadInfo == null) {
            this.activity.finish();
            return;
        }
        // An existing task whose cache file is gone is removed and turned back into a
        // SongDecorator, so start() downloads it again instead of trusting stale state.
        if (downloadInfo != null) {
            netModel = (SongNetModel) ((SongFileCacheDecorator) downloadInfo.getPayload()).hasA(2);
            //保证播放的时候音频文件是存在的
            if (!((SongFileCacheDecorator) downloadInfo.getPayload()).getFileCacheModel().getCacheFile().exists()) {
                downloadManager.removeTask(downloadInfo.getState(), true);
                songDecorator = (SongDecorator) downloadInfo.getPayload();
                downloadInfo = null;
            }
        }
        if (songDecorator != null) {
            netModel = (SongNetModel) songDecorator.hasA(2);
        }
        if (netModel == null) {
            this.activity.finish();
            return;
        }
        // Extra is in seconds, e.g. 30 gives selectTimeLength 30000 ms; "end_seek" is already in
        // milliseconds.
        int canSelectTimeLength = activity.getIntent().getIntExtra("time_length", 120);
        songType = activity.getIntent().getIntExtra("songType", 1);
        selectTimeLength = canSelectTimeLength * 1000L;
        endSeekMs = activity.getIntent().getLongExtra("end_seek", 0L);
    }

    @Override
    public void start() {
        // Registered before any download starts so that no DownloadChangedEvent for this song is
        // missed.
        downloadCenter.registerListListener(this);
        if (songDecorator != null) {
            startDownload();
        } else if (downloadInfo != null) {
            refreshDownloadState();
        }
    }

    /**
     * Needs network, otherwise it only shows a toast and leaves pageState unchanged; other
     * downloads are stopped first so this song gets the manager alone.
     */
    private void startDownload() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            view.showDownloading(0);
            pageState = 1;
            if (downloadInfo != null) {
                // A known task at progress 0 is treated as already finished and skips the
                // download.
                if (downloadInfo.getProgress() == 0) {
                    pageState = 6;
                    view.onDownloadComplete();
                } else {
                    downloadManager.stopAll();
                    downloadManager.start2(downloadInfo.getState());
                }
            } else {
                downloadManager.stopAll();
                new SongDownloadRequester(downloadManager).startDownload(songDecorator);
            }
        } else {
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
        }
    }

    /**
     * Scans all manager tasks, acts only on those with this song's ID, and maps each one's
     * progress code to a page stage and a view update.
     */
    private void refreshDownloadState() {
        logger.info("refreshDownloadState: current Page State: --->> " + pageState);
        // Does nothing once the file is ready (stage 6 or later), so later events cannot pull the
        // page back to a download state.
        if (netModel == null || pageState >= 6) {
            return;
        }
        boolean hasRefresh = false;
        for (SongDownloadInfomation info : downloadManager.listAllInfomations()) {
            if (((SongNetModel) ((SongFileCacheDecorator) info.getPayload()).hasA(2)).getSongID() != netModel.getSongID()) {
                continue;
            }
            logger.info("refresh state : --->> " + info.getProgress());
            switch (info.getProgress()) {
                case -2:
                case -1:
                    pageState = 1;
                    downloadInfo = info;
                    // Fraction is clamped to 0..1 before scaling, e.g. 3,000,000 of 4,000,000
                    // bytes gives 0.75 and shows 75.
                    float downloadProgress = ((float) info.getDownloaded()) / info.getTotalSize();
                    if (downloadProgress < 0.0f) {
                        downloadProgress = 0.0f;
                    }
                    if (downloadProgress > 1.0f) {
                        downloadProgress = 1.0f;
                    }
                    int progress = (int) (downloadProgress * 100);
                    view.updateDownloadProgress(progress);
                    hasRefresh = true;
                    break;
                // Code 3 changes nothing but still counts as handled.
                case 3:
                    hasRefresh = true;
                    break;
                case 1:
                    logger.warn("Download Error: -->> " + info.getMaxProgress());
                    // falls through
                default:
                    // Any code not listed, including 1, shows the error only on the first time,
                    // since pageState stays 3 afterwards.
                    if (pageState != 3) {
                        pageState = 3;
                        view.showDownloadError();
                    }
                    hasRefresh = true;
                    break;
                // Code 0 marks the task complete; the cached file is still checked, because a
                // finished task can point at a missing file.
                case 0:
                    view.updateDownloadProgress(100);
                    pageState = 6;
                    downloadInfo = info;
                    songVocalId = ((SongFileCacheDecorator) downloadInfo.getPayload()).getSong().getVocalID();
                    File songFile = new File(((SongFileCacheDecorator) downloadInfo.getPayload())
                            .getFileCacheModel().getCacheFile().getAbsolutePath());
                    // 处理部分用户下载完成，当文件不存在的异常情况
                    if (!songFile.exists()) {
                        // Stage 5 plus return stops the scan; redownloadSong then replaces the
                        // task and puts the page back at stage 1.
                        pageState = 5;
                        redownloadSong();
                        return;
                    }
                    hasRefresh = true;
                    view.onDownloadComplete();
                    break;
            }
        }
        // If no matching task was handled but the remembered downloadInfo is complete, the page
        // still goes to the ready state.
        if (!hasRefresh && (downloadInfo != null && downloadInfo.getProgress() == 0)) {
            SongNetModel model = (SongNetModel) ((SongFileCacheDecorator) downloadInfo.getPayload()).hasA(2);
            pageState = 6;
            view.onDownloadComplete();
        }
    }

    @Override
    public void retryDownload() {
        // Stage 3 is kept when there is no network; with network, startDownload sets it to 1.
        pageState = 3;
        startDownload();
    }

    @Override
    public void pausePlayback() {
        // Pauses only once the file is ready and only when the player's state is not 1.
        if (player != null && player.getState() != 1 && pageState >= 6) {
            pageState = 8;
            player.pause(true);
        }
    }

    @Override
    public void toggleAccompany() {
        // Acts only if the song's track type allows switching and the player exists.
        if (!isAccompanying() || player == null) {
            return;
        }
        vocalEnabled = !vocalEnabled;
        int id = TrackSwitchUtil.getInstance().switchTrack(songVocalId, vocalEnabled);
        // A result of -1 means no other track could be chosen, so the view shows switching as
        // unavailable.
        if (id == -1) {
            view.setAccompanyEnabled(true);
            view.setAccompanyIcon(true);
        } else {
            vocalId = id;
            player.switchAudioChannel(vocalId);
            // Kept so that onPrepare re-selects this channel after the player is prepared again,
            // e.g. after seekTo.
            switchChannel = vocalId;
            view.setAccompanyIcon(!vocalEnabled);
        }
    }

    @Override
    public void startPlayback() {
        // Resumes only when the cached file still exists; otherwise the call is ignored and the
        // stage stays as it was.
        if (player != null && player.getState() != 1 && pageState >= 6 && downloadInfo != null) {
            File songFile = new File(((SongFileCacheDecorator) downloadInfo.getPayload())
                    .getFileCacheModel().getCacheFile().getAbsolutePath());
            if (!songFile.exists()) {
                return;
            }
            pageState = 7;
            player.pause(false);
        }
    }

    @Override
    public boolean isAccompanying() {
        // Reads downloadInfo directly, so it is meant for use once a download task is set.
        Song song = ((SongFileCacheDecorator) downloadInfo.getPayload()).getSong();
        return audioSwitcher.getTrackType(song.getVocalID()) == 1;
    }

    @Override
    public void onEventMainThread(DownloadChangedEvent event) {
        refreshDownloadState();
    }

    /**
     * The task id is read before downloadInfo is cleared; the saved music row and the task are
     * removed, then a fresh download of the same song starts.
     */
    private void redownloadSong() {
        int taskId = downloadInfo.getState();
        SongNetModel songNetModel = (SongNetModel) ((SongFileCacheDecorator) downloadInfo.getPayload()).hasA(2);
        downloadInfo = null;
        AppCore.getInstance().getAppComponent().getGlobalDatabaseApi().deleteSmallVideoMusics(taskId);
        downloadManager.removeTask(taskId, true);
        view.showDownloading(0);
        pageState = 1;
        new SongDownloadRequester(downloadManager).startDownload(songNetModel);
    }

    @Override
    public void prepareAccompany() {
        if (downloadInfo != null) {
            Song song = ((SongFileCacheDecorator) downloadInfo.getPayload()).getSong();
            view.showSongInfo(((SongFileCacheDecorator) downloadInfo.getPayload()).getSong());
            view.showLyrics(song.getKscPath());
            player = avTools.getSongPlayer();
            player.setCallback(playerCallback);
            player.setPath(((SongFileCacheDecorator) downloadInfo.getPayload())
                    .getFileCacheModel().getCacheFile().getAbsolutePath());
            player.setVolume(0.75f);
            logger.info("startPlay");
            logger.info("player seek  to : " + endSeekMs);
            player.seek((int) endSeekMs);
            player.prepare();
            hasPrepared = true;
            int currentVocalId = song.getVocalID();
            // Switching is offered only for track type 1 and only when switchTrack to the
            // non-vocal track does not return -1.
            if (audioSwitcher.getTrackType(currentVocalId) == 1) {
                if (audioSwitcher.switchTrack(currentVocalId, false) == -1) {
                    view.setAccompanyEnabled(true);
                    logger.info("setCannotSwitchAccompany : true");
                } else {
                    view.setAccompanyEnabled(false);
                    logger.info("setCannotSwitchAccompany: false");
                }
            } else {
                logger.info("setCannotSwitchAccompany: true");
                view.setAccompanyEnabled(true);
            }
        }
    }

    @Override
    public void release() {
        // Unregisters first so no download event reaches the presenter after the screen closes.
        downloadCenter.unregisterListListener(this);
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(int progress) {
        if (player != null) {
            // Progress is in seconds, e.g. 45 becomes 45000 ms, and it also moves the start of the
            // selected window.
            endSeekMs = progress * 1000;
            logger.info("endSeek: -->> " + endSeekMs);
            // When getState() returns 1 the path is set again and the player re-prepared;
            // onPrepare then starts playback at the new offset.
            if (player.getState() == 1) {
                player.setPath(((SongFileCacheDecorator) downloadInfo.getPayload())
                        .getFileCacheModel().getCacheFile().getAbsolutePath());
                player.seek(progress * 1000);
                player.prepare();
            } else {
                player.seek(progress * 1000);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While downloading or just ready (stages 1 to 6), every task for this song is removed
        // before leaving; once playing or paused only the player is released.
        if (pageState > 0 && pageState <= 6) {
            for (SongDownloadInfomation info : downloadManager.listAllInfomations()) {
                if (((SongNetModel) ((SongFileCacheDecorator) info.getPayload())
                        .hasA(2)).getSongID() == netModel.getSongID()) {
                    downloadManager.removeTask(info.getState(), true);
                }
            }
            activity.finish();
        } else {
            releasePlayer();
            activity.finish();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.setCallback(null);
            player = null;
        }
    }

    @Override
    public void selectBackgroundMusic() {
        // Requires a download task; the player is stopped first so it is not playing while the
        // file is decoded.
        if (downloadInfo != null) {
            releasePlayer();
            SmallVideoBackgroundMusic music = new SmallVideoBackgroundMusic();
            music.fromInfomation(downloadInfo);
            music.setDownloadTime(endSeekMs);
            localSongRepo.addSmallVideoMusic(music);
            // Output always goes to the same fixed file name in the cache folder, so each
            // selection overwrites the last one.
            String pcmFilePath = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(),
                    "/Cache/.SmallVideo/");
            pcmFilePath += "smallVideoBgMusic.pcm";
            SongDecoder songDecoder = new SongDecoder();
            // Offset and length are passed in whole seconds, e.g. endSeekMs 15000 and
            // selectTimeLength 120000 give 15 and 120.
            songDecoder.Decode(((SongFileCacheDecorator) downloadInfo.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath(),
                    pcmFilePath, vocalId, (int) (endSeekMs * 0.001), (int) (selectTimeLength * 0.001));
            logger.info("finish selectMusic: -->> pcmFilePath: " + pcmFilePath + "beginSeekPos: --->> "
                    + endSeekMs + "selectTImeLENGTH: --->> " + selectTimeLength);

            // The next screen gets the same task, the PCM path, the start offset in ms, the chosen
            // channel and the song type from the launching Intent.
            Intent intent = new Intent(activity, ShootingSmallVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("DownloadInformation", downloadInfo);
            intent.putExtra("SongInfo", bundle);
            intent.putExtra("pcm_filePath", pcmFilePath);
            intent.putExtra("select_begin_pos", endSeekMs);
            intent.putExtra("vocalId", vocalId);
            intent.putExtra("songType", songType);
            activity.startActivity(intent);
        }
    }

    /**
     * Player events: onPrepare starts playback and onRefresh keeps it inside the selected window;
     * the other events are only logged.
     */
    private ISongPlayer.ISongPlayerCallback playerCallback = new ISongPlayer.ISongPlayerCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onPrepare(long duration) {
            logger.info("onPrepare");
            durationMs = duration;
            // Duration is shown in whole seconds, e.g. 183700 ms shows 183.
            view.setDuration((int) Math.floor(durationMs * 0.001));
            if (hasPrepared) {
                view.updateProgress((int) Math.floor(endSeekMs * 0.001));
            }
            // Reapplies a channel chosen before the player was prepared again, because the new
            // preparation does not use it.
            if (switchChannel != -1) {
                player.switchAudioChannel(switchChannel);
            }
            view.enableControls();
            player.start();
            pageState = 7;
        }

        @Override
        public void onStart() {
            logger.info("onStart");
        }

        @Override
        public void onPause(boolean isPaused) {
            logger.info("onPause");
        }

        @Override
        public void onStop() {
            logger.info("onStop");
        }

        // Loops playback over the window starting at endSeekMs.
        @Override
        public void onRefresh(long position) {
            logger.debug("onRefresh: --->>  " + position);
            if (position >= 0) {
                if (position > endSeekMs) {
                    // E.g. endSeekMs 10000 and selectTimeLength 30000: at position 40000 the gap
                    // is 30000, so playback jumps back to 10000 and no time is shown.
                    if (position - endSeekMs >= selectTimeLength) {
                        logger.debug("pos: --->> " + position + "canSelectTimeLength: ----" + selectTimeLength);
                        logger.debug("player seek  to : " + endSeekMs);
                        player.seek((int) endSeekMs);
                        return;
                    } else if (position >= durationMs * 1000) {
                        logger.debug("player seek  to : " + endSeekMs);
                        player.seek((int) endSeekMs);
                        return;
                    }
                }

                // Play time is shown in whole seconds; negative positions are ignored.
                view.updatePlayTime((int) Math.floor(position * 0.001));
            }
        }
    };
}
