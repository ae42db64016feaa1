package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.ui.customview.ksc.KSCLyricsSurfaceView;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSurfaceRenderer;
import com.vv51.vvlive.vvav.ISongPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import server.StandIns;
import server.Store;

/**
 * The anchor's live with the media stand-ins (libmediaclient, libvvav): a live begun from the
 * main screen joins its media server, so the anchor screen sends the start request, which puts
 * the live on air at the API, and the live is still on once the open-room timeout (3 minutes)
 * has passed, until the back key asks the anchor to end it; after "Back to home", Live opens
 * again; a song chosen during the live shows its title and lyrics and plays (the song player
 * of libvvav); the ended live's replay, opened from My lives, leaves its loading with the live's
 * length, and pauses and seeks (the player stand-in, IjkVideoView); the anchor's own live sends
 * his voice without the audio effect, which only a link-mic turns on.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theLiveStartsAtTheApiAndOutlastsTheOpenRoomTimeout() {
        AppDriver phone = goLive("13912347101");
        long liveId = onAirLive(phone);

        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        phone.settle(1000);
        assertTrue(phone.screen(), phone.current() instanceof ShowActivity && !phone.current().isFinishing());
        assertTrue(onAir(liveId));

        assertTrue(phone.await(() -> phone.find("Manage your room under More") == null)); // the guide, which takes no back key, has gone
        phone.step("back"); // the phone's back key: the anchor is asked before the live ends
        assertNotNull(phone.screen(), phone.find("确定退出直播？"));
        phone.tap("确定").tap("btn_back_first_page");
    }

    @Test
    public void aSongChosenDuringTheLiveShowsItsTitleAndLyricsAndPlays() throws Exception {
        AppDriver phone = goLive("13912347102");
        // the song list's first opening only asks for the room's song categories; the second shows them
        phone.tap("iv_menu_four").back().tap("iv_menu_four");
        phone.tap("Evening Breeze");
        assertTrue(phone.screen(), phone.await(() -> "Choose".equals(text(phone.find("Choose")))));
        phone.tap("ll_acco_click");

        ShowActivity show = (ShowActivity) phone.current();
        assertTrue(phone.await(() -> show.findViewById(R.id.tv_music_info).isShown())); // the lyrics panel opens
        assertEquals("Evening Breeze", text(show.findViewById(R.id.tv_music_info)));
        assertEquals(2, lyricLines((KSCLyricsSurfaceView) show.findViewById(R.id.music_lyric)));
        ISongPlayer player = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().getSongPlayer();
        assertEquals(2000, player.getDuration()); // the WAV's length
        assertTrue(phone.await(() -> player.getState() == 1)); // played to its end
        assertEquals(2000, player.getCurrentPos());
        endLive(phone);
    }

    @Test
    public void theLyricsThreadEndsWhenItsSurfaceGoesBeforeASongIsChosen() throws Exception {
        Thread[] drawer = new Thread[1];
        CountDownLatch waiting = new CountDownLatch(1);
        LyricsSurfaceRenderer renderer = new LyricsSurfaceRenderer(new LyricsSurfaceRenderer.RenderCallback() {
            public void onBeforeFrame() {}
            public void onFrameDrawn() {}
            public void onWaitBegin() { drawer[0] = Thread.currentThread(); waiting.countDown(); }
            public void onWaitEnd() {}
        });
        renderer.surfaceCreated(null);
        assertTrue(waiting.await(5, TimeUnit.SECONDS)); // no lyrics yet: the thread waits
        renderer.surfaceDestroyed(null);
        drawer[0].join(5000);
        assertFalse(drawer[0].isAlive());
    }

    @Test
    public void theLyricsThreadDrawsASeekOnceAndThenWaitsForTheNext() throws Exception {
        boolean[] drawn = new boolean[1];
        CountDownLatch waitsAfterDrawing = new CountDownLatch(1);
        LyricsSurfaceRenderer renderer = showLyrics(new LyricsSurfaceRenderer.RenderCallback() {
            public void onBeforeFrame() {}
            public void onFrameDrawn() { drawn[0] = true; }
            public void onWaitBegin() { if (drawn[0]) waitsAfterDrawing.countDown(); }
            public void onWaitEnd() {}
        }, row -> {});
        assertTrue(waitsAfterDrawing.await(5, TimeUnit.SECONDS)); // rather than drawing the same lines again and again
        renderer.surfaceDestroyed(null);
    }

    @Test
    public void lyricsSetToThreeLinesOnAShownPanelDrawThreeRows() throws Exception {
        CountDownLatch thirdRow = new CountDownLatch(1);
        LyricsSurfaceRenderer renderer = showLyrics(new LyricsSurfaceRenderer.RenderCallback() {
            public void onBeforeFrame() {}
            public void onFrameDrawn() {}
            public void onWaitBegin() {}
            public void onWaitEnd() {}
        }, row -> { if (row == 2) thirdRow.countDown(); });
        LyricsAttributes threeLines = new LyricsAttributes(RuntimeEnvironment.getApplication());
        threeLines.setLines(3, 0);
        renderer.setLyricsAttribute(threeLines);
        assertTrue(thirdRow.await(5, TimeUnit.SECONDS));
        renderer.surfaceDestroyed(null);
    }

    @Test
    public void theAnchorsOwnLiveSendsHisVoiceWithoutTheLinkMicEffect() {
        AppDriver phone = goLive("13912347104");
        onAirLive(phone);
        // the anchor's streamer asks for no audio effect; only a link-mic turns it on
        assertFalse(AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools()
                .getAVConfig().getAudioConfig().isEnableEffect());
        endLive(phone);
    }

    @Test
    public void theEndedLivesReplayFromMyLivesLeavesItsLoadingWithItsDurationAndPausesAndSeeks() {
        AppDriver phone = goLive("13912347103");
        long liveId = onAirLive(phone);
        phone.settle(5000);
        endLive(phone);
        phone.tap("iv_room_enter").tap("iv_launch_live"); // "Back to home" closed the room: Live opens again
        assertTrue(phone.screen(), phone.current() instanceof BeginLiveActivity);
        phone.back();
        long length;
        synchronized (StandIns.store()) {
            Store.Live live = StandIns.store().lives.get(liveId);
            length = live.info.endTime - live.info.startTime;
        }

        phone.tap("rl_personal_center").tap("rl_user_live_info").tap("Night songs");
        assertTrue(phone.screen(), phone.current() instanceof LiveReplayActivity);
        LiveReplayActivity replay = (LiveReplayActivity) phone.current();
        SeekBar bar = replay.findViewById(R.id.sb_play);
        assertTrue(phone.await(() -> replay.findViewById(R.id.rl_loading).getVisibility() == View.GONE));
        assertTrue(bar.isEnabled());
        assertEquals("/" + clock(length), text(replay.findViewById(R.id.tv_play_total_time)));
        assertEquals(length, bar.getMax());

        phone.tap("iv_play"); // pause
        String paused = text(replay.findViewById(R.id.tv_play_current_time));
        phone.settle(1500);
        assertEquals(paused, text(replay.findViewById(R.id.tv_play_current_time)));

        drag(bar, 0.75f);
        phone.settle(500);
        assertEquals(clock(bar.getProgress()), text(replay.findViewById(R.id.tv_play_current_time)));
        int seekedTo = bar.getProgress();
        assertTrue(seekedTo > length / 2);
        phone.tap("iv_play"); // plays on from there
        assertTrue(phone.await(() -> bar.getProgress() >= seekedTo + 1000));
    }

    /** A finger's drag of the seek bar's thumb to fraction of its length. */
    private static void drag(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A time as the replay screen shows it, mm:ss. */
    private static String clock(long ms) {
        return String.format("%02d:%02d", ms / 1000 / 60, ms / 1000 % 60);
    }

    /** The lines of the lyrics the lyric view draws (its renderer keeps them privately). */
    private static int lyricLines(KSCLyricsSurfaceView view) throws ReflectiveOperationException {
        Field source = view.getLyricsView().getClass().getDeclaredField("source");
        source.setAccessible(true);
        return ((LyricsSource) source.get(view.getLyricsView())).getLineCount();
    }

    /**
     * The lyrics panel as the room shows it: a 100x200 surface and a song of two lines; each row the
     * renderer draws (0 the panel's first) is told to rows.
     */
    private static LyricsSurfaceRenderer showLyrics(LyricsSurfaceRenderer.RenderCallback callback, IntConsumer rows) {
        LyricsSurfaceRenderer renderer = new LyricsSurfaceRenderer(callback);
        SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
            }
        };
        renderer.setLyricsAttribute(new LyricsAttributes(RuntimeEnvironment.getApplication()));
        renderer.surfaceCreated(surface);
        renderer.surfaceChanged(surface, PixelFormat.RGBA_8888, 100, 200);
        renderer.setListener(new LyricsSource() {
            public int getLineCount() { return 2; }
            public int getLineIndexAt(int time) { return 0; }
            public void drawLines(Canvas canvas, Point origin, int width, int height) {}
            public void drawLine(Canvas canvas, Point origin, int width, int index, int offset, int time, boolean reversed, int blockIndex) { rows.accept(offset); }
            public void setAttributes(LyricsAttributes attributes) {}
            public int getLineSpan(int index) { return 0; }
            public int getLineOffsetAt(int index) { return 0; }
            public int getLineTime(int index) { return 0; }
        });
        return renderer;
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Logs in with a new phone number and goes live as a user does: the main screen's live button,
     * a title, begin.
     */
    private static AppDriver goLive(String phoneNumber) {
        return new AppDriver().launch().logInByPhone(phoneNumber).goLive("Night songs");
    }

    /**
     * Ends the live as the anchor does, back to the main screen, so that its screens close and hear
     * no later test's room.
     */
    private static void endLive(AppDriver phone) {
        phone.tap("iv_show_interaction_bottom_exit").tap("确定").tap("btn_back_first_page");
    }

    /** The id of the anchor's live, once the API stand-in has it on air. */
    private static long onAirLive(AppDriver phone) {
        RoomController room = AppCore.getInstance().getAppComponent().getRoomController();
        assertTrue(phone.screen(), phone.await(() -> onAir(room.getLiveId())));
        return room.getLiveId();
    }

    /** Whether the API stand-in has the live on air (state 1, set by the start request). */
    private static boolean onAir(long liveId) {
        Store store = StandIns.store();
        synchronized (store) {
            Store.Live live = store.lives.get(liveId);
            return live != null && live.info.state == 1;
        }
    }
}
