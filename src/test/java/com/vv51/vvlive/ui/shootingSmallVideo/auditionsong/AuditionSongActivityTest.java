/*
 * Opens AuditionSongActivity the way a song list would, on a small downloaded song file, and
 * checks two things: that choosing the song starts the small-video shooting with the song, its
 * type and its decoded-audio path and records it as used, and that the music-note flakes appear
 * over the download bar once it shows. The audition helper writes the file, builds the download
 * record and launches the activity that every test drives.
 */
package com.vv51.vvlive.ui.shootingSmallVideo.auditionsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.proto.rsp.SearchSong;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.selfview.musicnote.FlakeView;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Auditioning a downloaded song as background music: choosing it keeps it among the used songs
 * and opens the small-video shooting with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AuditionSongActivityTest {

    @Test
    public void choosingTheSongKeepsItAsUsedAndOpensTheShooting() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "moon.mp3");
        AuditionSongActivity audition = audition(file);
        // The native player stand-in never reports prepared, so the button is tapped as it stands.
        audition.findViewById(R.id.iv_select_bg_music).performClick();

        // The shadow only records the intent the activity started; nothing is launched, so the
        // test reads the shooting screen's extras directly.
        Intent shooting = shadowOf(audition).getNextStartedActivity();
        assertEquals(ShootingSmallVideoActivity.class.getName(), shooting.getComponent().getClassName());
        SongDownloadInfomation handed = shooting.getBundleExtra("SongInfo").getParcelable("DownloadInformation");
        // The handed-over song must still point at the very file the audition was opened on.
        assertEquals(file, ((SongFileCacheDecorator) handed.getPayload()).getFileCacheModel().getCacheFile());
        // The 2 checked here is the last value the helper passes to start.
        assertEquals(2, shooting.getIntExtra("songType", 0));
        assertTrue(shooting.getStringExtra("pcm_filePath").endsWith("smallVideoBgMusic.pcm"));
        List<SmallVideoBackgroundMusic> used = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi().getSmallVideoMusics();
        // Exactly one record: this test chose one song and added no other.
        assertEquals(1, used.size());
    }

    @Test
    public void notesFlowOverTheDownloadBarShownAfterADownloadWasUnderWay() throws Exception {
        AuditionSongActivity audition = audition(new File(RuntimeEnvironment.getApplication().getFilesDir(), "moon.mp3"));
        // the presenter finds the song's download under way (its bar still hidden), then the
        // download starts again and its bar shows
        audition.updateDownloadProgress(50);
        // Lets the progress update posted to the main thread run before the download is restarted.
        ShadowLooper.idleMainLooper();
        audition.showDownloading(0);
        // Advances the main looper's clock by 100 ms so the delayed flake work posted when the bar
        // shows has run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(4, ((FlakeView) audition.findViewById(R.id.v_flakeview)).getNumFlakes());
    }

    /** Opens the audition of the song Moon by Ann, downloaded to file, from a list. */
    private static AuditionSongActivity audition(File file) throws Exception {
        // Any few bytes do; the file only has to exist with content for the cache decorator to
        // point at.
        Files.write(file.toPath(), new byte[]{'I', 'D', '3', 1, 2, 3});
        SearchSong song = new Gson().fromJson("{\"songID\":11,\"name\":\"Moon\",\"singerName\":\"Ann\",\"vocalID\":1}", SearchSong.class);
        SongDownloadInfomation downloaded = new SongDownloadInfomation(new SongFileCacheDecorator(file, song.toSongSearchDecorator(null)));
        downloaded.setState(77);

        // A bare activity stands in for the list screen, giving start a context whose shadow keeps
        // the intent it fires.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AuditionSongActivity.start(list, downloaded, 15, 2);
        // The recorded intent is built into the real audition activity, so it reads the same
        // extras a real launch would.
        AuditionSongActivity audition = Robolectric.buildActivity(AuditionSongActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Runs work that setup posted, so callers see a settled screen.
        ShadowLooper.idleMainLooper();
        return audition;
    }
}
