/*
 * Plays the first song of the AV song context's list and keeps the lyric view in step with it.
 * prepareSong checks the song file, then on a new thread fetches the song player, gives it
 * playerCallback and the path, and calls prepare. From then on the callback drives the work:
 * onPrepare sets the title, lyrics and audio channel and starts playback, onRefresh moves the
 * lyrics, and onStop hides the panel. The flags below are shared between that callback and the
 * view's actions (togglePlay, switchChannel, pause, resume). close ends playback by stopping the
 * player and running onStop itself.
 */
package com.vv51.vvlive.test.lyric;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.av2.AvSongContext;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.ksc.LrcLyricsData;
import com.vv51.vvlive.ui.customview.ksc.LyricsData;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.TrackSwitchUtil;
import com.vv51.vvlive.vvav.ISongPlayer;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSurfaceRenderer;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.util.List;

public class KscPresenter implements LyricContract.Presenter {
    private final Logger2 log = Logger2.getLogger(getClass());
    private final LyricContract.View2 view;

    private List<Song> songs;
    private ISongPlayer player;
    private long songId;

    /**
     * True while the song plays: onStart sets it, onPause stores the inverse of isPause, and
     * togglePlay passes it to player.pause, so true requests a pause.
     */
    private boolean paused = false;
    /**
     * The value togglePlay last passed to player.pause; resume replays it so that coming back
     * keeps the user's play or pause choice, while pause always pauses.
     */
    private boolean wasPaused;
    /**
     * Whether switchChannel may switch tracks; in onPrepare only track types 1 and 4 set it.
     */
    private boolean hasVocalTrack = false;
    /**
     * The state switchChannel hands to switchTrack and flips after each successful switch;
     * onPrepare sets it by track type.
     */
    private boolean vocalOn;
    /**
     * Read by the view through isReady to decide whether register may show the panel; set by
     * prepareSong, onPrepare and onStart, cleared by onStop.
     */
    private boolean prepared = false;
    private boolean active = false;
    private LyricsData kscView;

    private final Handler handler = new Handler();

    public KscPresenter(LyricContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Runs once playback has started in onPrepare; selects the effect id saved under music_effect,
     * 0 if none was saved, and does nothing when the view has no host activity.
     */
    private void applyStoredEffect() {
        if (view.getHostActivity() != null) {
            SharedPreferences preferences = view.getHostActivity().getSharedPreferences("RoomTuneConsoleArgs", Context.MODE_PRIVATE);
            int effId = preferences.getInt("music_effect", 0);
            getMaster().getAvTools().selectRecordEffect(effId);
        }
    }

    @Override
    public void close() {
        log.debug("close");
        if (player != null) {
            player.stop();
        }

        // Runs onStop directly, so the panel is hidden and the next song requested even when no
        // player exists yet, as when prepareSong fails before starting its thread.
        playerCallback.onStop();
    }

    private AvSongContext getMaster() {
        return AppCore.getInstance().getAppComponent().getAvSongContext();
    }

    private final ISongPlayer.ISongPlayerCallback playerCallback = new ISongPlayer.ISongPlayerCallback() {
        @Override
        public void onError() {
            log.warn("player roomsongplayer onError");
            onLoadFailed();
        }

        @Override
        public void onPrepare(long songId) {
            log.debug("player roomsongplayer onPrepare");
            prepared = true;
            KscPresenter.this.songId = songId;
            // songs was filled by prepareSong before the thread started, so index 0 is the song
            // being prepared.
            view.setSongTitle(songs.get(0).getSongName());
            if (songs.get(0).getKscPath() != null) {
                loadKsc(songs.get(0).getKscPath());
            }
            int vocalId = songs.get(0).getVocalID();
            log.debug("vocalID is " + vocalId);
            // Channel 1 is used for every track type except 1 and 4, where switchTrack chooses the
            // channel.
            int currentChannel = 1;
            // Example: type 4 takes its channel from switchTrack(vocalId, false), shows channel
            // icon false and sets hasVocalTrack, so switchChannel can switch later; types 2 and 3
            // and unknown types leave hasVocalTrack false, so switchChannel only reports and shows
            // an error.
            switch (TrackSwitchUtil.getInstance().getTrackType(vocalId)) {
                case 3:
                    view.setChannelIcon(true);
                    vocalOn = false;
                    hasVocalTrack = false;
                    break;
                case 1:
                case 4:
                    currentChannel = TrackSwitchUtil.getInstance().switchTrack(vocalId, false);
                    view.setChannelIcon(false);
                    hasVocalTrack = true;
                    vocalOn = true;
                    break;
                case 2:
                    view.setChannelIcon(false);
                    hasVocalTrack = false;
                    vocalOn = true;
                    break;
                default:
                    view.setChannelIcon(true);
                    vocalOn = false;
                    hasVocalTrack = false;
                    break;
            }
            player.switchAudioChannel(currentChannel);
            player.start();
            applyStoredEffect();
        }

        @Override
        public void onPause(boolean isPause) {
            log.debug("player roomsongplayer onPause " + isPause);
            paused = !isPause;
            view.setPlayIcon(paused);
            // Re-syncs the lyrics with the player position whenever the pause state changes.
            view.seekTo((int) player.getCurrentPos());
        }

        @Override
        public void onStart() {
            log.debug("player roomsongplayer onStart");
            prepared = true;
            // Marks the song as playing, clears wasPaused so a later resume unpauses, shows the
            // panel through register and restarts the lyrics at 1 ms.
            paused = true;
            wasPaused = false;
            view.register();
            view.setPlayIcon(paused);
            view.seekTo(1);
        }

        @Override
        public void onStop() {
            log.debug("player roomsongplayer onStop");
            paused = false;
            view.requestNextSong();
            view.unregister();
            // Replaces the effect applied in onPrepare with effect 8 once playback ends.
            getMaster().getAvTools().selectRecordEffect(8);
            prepared = false;
        }

        @Override
        public void onRefresh(long ms) {
            // Moves the lyrics to each position, in ms, that the player reports.
            view.seekTo((int) ms);
        }
    };

    @Override
    public void clickTone() {
        log.debug("clickTone");
        view.openToneSettings();
    }

    @Override
    public void switchChannel() {
        // Sent with every accompany event: 1 in anchor mode, otherwise 2.
        int localeKey = AppCore.getInstance().getAppComponent().getRoomController().isAnchorMode()
                ? 1 : 2;
        // Both branches report the resulting state: SECOND when vocalOn ends true, FIRST when it
        // ends false; here vocalOn is left unchanged.
        if (!hasVocalTrack) {
            view.showSwitchError();
            EventReporter.reportMusicAccompany(
                    songs.get(0),
                    vocalOn ? BeautyFilters.DisplayMode.SECOND : BeautyFilters.DisplayMode.FIRST,
                    localeKey);
            return;
        }

        int vocalId = songs.get(0).getVocalID();
        // switchTrack gets the current vocalOn and returns the new channel, or -1 when it cannot
        // switch, in which case only the error toast appears. Example: vocalOn true leads to icon
        // true, FIRST reported and vocalOn false.
        int currentChannel = TrackSwitchUtil.getInstance().switchTrack(vocalId, vocalOn);
        if (currentChannel != -1) {
            player.switchAudioChannel(currentChannel);
            view.setChannelIcon(vocalOn);
            EventReporter.reportMusicAccompany(
                    songs.get(0),
                    vocalOn ? BeautyFilters.DisplayMode.FIRST : BeautyFilters.DisplayMode.SECOND,
                    localeKey);
            // Flipped last because the icon and the report above use the value from before the
            // switch.
            vocalOn = !vocalOn;
        } else {
            view.showSwitchError();
        }
    }

    private void loadKsc(String kscPath) {
        // Replaces any earlier lyrics source on the view with a drawer built from the KSC path.
        kscView = new LrcLyricsData(kscPath);
        view.setListener(kscView.createDrawer());
    }

    /**
     * Reached from a missing song file or a player error; removes the song's download task, if one
     * exists, with removeTask(state, true), then closes.
     */
    private void onLoadFailed() {
        ToastHelper.getInstance().showToastRes(R.string.acco_choose_song_fail);
        SongDownloadManager downloadManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
        SongDownloadInfomation task = downloadManager.findTask(songs.get(0));
        if (task != null) {
            downloadManager.removeTask(task.getState(), true);
        }
        close();
    }

    @Override
    public void pause() {
        // Always requests a pause, whatever the user chose; resume restores that choice.
        if (player != null) {
            player.pause(true);
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.pause(wasPaused);
        }
    }

    @Override
    public boolean prepareSong() {
        songs = getMaster().getSongs();
        Song song = songs.get(0);
        File songFile = new File(song.getSongPath());
        if (!songFile.exists()) {
            onLoadFailed();
            return false;
        }

        // Player setup and prepare run off the calling thread; the result comes back through
        // playerCallback's onPrepare or onError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                player = getMaster().getAvTools().getSongPlayer();
                player.setCallback(playerCallback);
                log.debug("player " + songs.get(0).getSongPath());
                player.setPath(songs.get(0).getSongPath());
                player.prepare();
            }
        }).start();
        // Set before the player is prepared so that the view's register call right after this
        // returns can already show the panel.
        prepared = true;
        return true;
    }

    @Override
    public void togglePlay() {
        // Does nothing until prepareSong's thread has set the player.
        if (player != null) {
            player.pause(paused);
            wasPaused = paused;
        }
    }

    @Override
    public boolean isReady() {
        return prepared;
    }

    @Override
    public LyricsSurfaceRenderer.RenderCallback getDrawListener() {
        return null;
    }
}
