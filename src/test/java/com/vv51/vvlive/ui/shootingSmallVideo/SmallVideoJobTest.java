package com.vv51.vvlive.ui.shootingSmallVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.model.MinVideoBgMusicParam;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.vvbase.StorageUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * A small video shot with a background song, with the media stand-ins (libvvav) and the phone's
 * camera: the song chosen from the small-video music list plays in its audition with the length
 * its file gives; chosen, it is decoded for the mix; shot, the recording is encoded, muxed and
 * mixed with the song, and a camera frame becomes its cover (a clip short of 3 s is refused); the
 * publish page gets the mixed file, as long as the shot; published, it is listed in the user's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aSmallVideoShotWithAnAuditionedSongIsPublishedWithItsFileAndListedInMyPosts() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912347301");
        phone.tap("iv_room_enter").tap("iv_launch_min_video");
        // the music list's first opening may come before its song categories; the second shows them
        phone.tap("shooting_small_video_music").back().tap("shooting_small_video_music");

        phone.tap("Small Steps"); // a 2 s WAV
        assertTrue(phone.screen(), phone.await(() -> "00:02".equals(text(phone.find("tv_total_play_time")))));
        assertTrue(phone.await(() -> "00:02".equals(text(phone.find("tv_current_play_time"))))); // played to its end

        phone.tap("iv_select_bg_music");
        assertTrue(phone.current() instanceof ShootingSmallVideoActivity);
        File dir = new File(StorageUtils.getCachePathWithSuffix(phone.current(), "/Cache/.SmallVideo/"));
        assertEquals(2 * 44100 * 4, new File(dir, "smallVideoBgMusic.pcm").length()); // the song, decoded

        phone.tap("shooting_small_video_recording_btn").tap("shooting_small_video_confirm"); // some 2 s in, on the phone's clock
        assertTrue(phone.screen(), phone.find("shooting_small_video_recording_tip_ly") != null); // short of the recorder's 3 s: refused
        phone.settle(1000).tap("shooting_small_video_confirm"); // the phone's camera gave the frames, the first the cover
        assertTrue(phone.await(() -> new File(dir, "videoWithAudio.mp4").exists()));
        phone.tap("shooting_small_video_next");

        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof PublishPageActivity));
        Intent publish = phone.current().getIntent();
        File video = new File(publish.getStringExtra("videoAddress"));
        assertEquals(new File(dir, "videoWithAudioAndMusic.mp4"), video);
        assertTrue(((MinVideoBgMusicParam) publish.getSerializableExtra("MinVideoBgMusicParam")).isAddedBgMusic());
        long shot = publish.getLongExtra("recordTimes", 0);
        assertTrue(shot >= 3);
        assertEquals(shot, lengthMs(video) / 1000.0, 1.0);

        View publishButton = phone.find("tv_head_right");
        assertTrue(phone.screen(), phone.await(publishButton::isEnabled));
        phone.type("et_publish_video", "Steps in the rain").tap("tv_head_right");
        while (!(phone.current() instanceof MainActivity)) phone.back();
        phone.tap("rl_personal_center").tap("rl_my_dynamic");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Steps in the rain") != null));
    }

    /** An MP4's length from its movie header (ftyp, then moov whose first box is mvhd version 0). */
    private static long lengthMs(File mp4) throws IOException {
        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(mp4.toPath()));
        int mvhd = file.getInt(0) + 8;
        assertEquals("mvhd", new String(file.array(), mvhd + 4, 4));
        return file.getInt(mvhd + 24) * 1000L / file.getInt(mvhd + 20);
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
