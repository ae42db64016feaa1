package com.vv51.vvlive.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The replay of a live, as a live list opens it (LiveReplayActivity.launch): the API's answer for
 * the live fills the screen, its video URL goes to the player, and the ready video fills the screen
 * under its seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayActivityTest {
    @Rule
    public LocalApiServer api = new LocalApiServer();

    @Test
    public void theAnsweredLiveFillsTheScreenAndItsVideoGoesToThePlayer() throws Exception {
        String video = System.getProperty("vvlive.api.server") + "/vod/900.mp4";
        api.answer("/vod/900.mp4", "");
        api.answer("/api/live/slive.htm?liveID=900", "{\"result\":0,\"live\":{\"liveID\":900,\"userID\":77,"
                + "\"userIDExt\":5077,\"nickName\":\"Bea\",\"state\":2,\"watchedCount\":40,\"replayCount\":2,"
                + "\"totalTicket\":123,\"saleNumberState\":0,\"videoUrl\":\"" + video + "\"}}");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PushLiveInfo live = new PushLiveInfo();
        live.liveID = 900L;
        live.userID = 77L;
        live.saleNumberState = 0;
        LiveReplayActivity.launch(from, live);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, intent).setup().get();

        IjkVideoView player = replay.findViewById(R.id.sf_show_layer);
        LocalApiServer.await(() -> video.equals(videoPath(player)));
        assertEquals("42", text(replay, R.id.tv_usernum));
        assertTrue(text(replay, R.id.tv_account_num_content).contains("5077"));
        assertEquals("123", text(replay, R.id.tv_gold_count));

        // once ready, the video fills the screen, with the seek bar on screen over it
        LocalApiServer.await(() -> player.isShown());
        ShadowLooper.idleMainLooper();
        View screen = replay.getWindow().getDecorView();
        assertTrue(player.getWidth() == screen.getWidth() && player.getHeight() >= screen.getHeight() * 3 / 4);
        SeekBar bar = replay.findViewById(R.id.sb_play);
        Rect shown = new Rect();
        assertTrue(bar.isShown() && bar.getGlobalVisibleRect(shown) && shown.height() == bar.getHeight() && bar.getHeight() > 0);
    }

    private static String text(LiveReplayActivity replay, int id) {
        return ((TextView) replay.findViewById(id)).getText().toString();
    }

    /** The path the player stand-in was handed; it keeps it privately, as the native player does. */
    private static String videoPath(IjkVideoView player) {
        try {
            Field path = IjkVideoView.class.getDeclaredField("videoPath");
            path.setAccessible(true);
            return (String) path.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
