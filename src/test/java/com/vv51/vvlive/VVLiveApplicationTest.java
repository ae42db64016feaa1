/*
 * Runs with the manifest's application rather than a plain one, so the app's own start-up has run
 * before each test. The first test walks the launch path by advancing the main looper clock in
 * steps and reading the activities each step starts. The second test fills the video cache through
 * the player manager, then calls onLowMemory on the application.
 */
package com.vv51.vvlive;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dralafen.CacheRegistry;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.player.PlayerManager;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's application and launcher, splash to main after 500 ms, and main
 * sending a user with no stored session to the login screen; low memory frees what the video
 * cache keeps in memory and leaves what is playing alone.
 */
@RunWith(RobolectricTestRunner.class)
public class VVLiveApplicationTest {
    @Test
    public void startLeadsALoggedOutUserFromSplashThroughMainToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VVLiveApplication);
        assertNotNull(AppCore.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // At 400 ms nothing has started yet, and at 500 ms MainActivity has; together the two
        // checks pin the splash delay between those two bounds.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A fresh test run has no stored session, so MainActivity finishes during setup and starts
        // LoginActivity in its place.
        assertTrue(mainActivity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lowMemoryDropsTheVideoCacheRecordsAndKeepsThePlayer() {
        PlayerManager players = AppCore.getInstance().getAppComponent().getPlayerManager();
        MediaPlayer playing = players.getMediaPlayer();
        // Marks a loopback URL as fully cached, so that CacheRegistry holds an entry which low
        // memory is expected to drop.
        players.getProxyCache().finishCache("http://127.0.0.1/v.mp4");
        assertTrue(CacheRegistry.contains("http://127.0.0.1/v.mp4"));

        RuntimeEnvironment.getApplication().onLowMemory();

        assertFalse(CacheRegistry.contains("http://127.0.0.1/v.mp4"));
        // The player taken before onLowMemory must not have reached END, which is the state a
        // released player is in.
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
