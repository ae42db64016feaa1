/*
 * Runs SettingActivity on its own under CoreOnlyApplication. Each test builds the screen, taps a
 * row through the tap helper and then inspects the next started intent, the login manager or the
 * files under the cache directory. The helper sleeps before every click to pass the screen's
 * repeated-tap guard. It drains the main looper afterwards, so work the click posted is done
 * before the assertions run.
 */
package com.vv51.vvlive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.setting.aboutVVLive.AboutVVLiveActivity;
import com.vv51.vvlive.ui.setting.accountandsecurity.AccountAndSecurityActivity;
import com.vv51.vvlive.vvbase.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The settings screen: its rows open the account screen, logging out leaves the user logged out
 * on the main screen, and clearing the cache deletes the cached files but the statistics and
 * shows the size left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenAccountSecurityAndLogOutReturnsToTheMainScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(activity, R.id.rl_number_and_safe);
        // The account row must start the next screen from the activity itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountAndSecurityActivity.class.getName(), next.getComponent().getClassName());

        tap(activity, R.id.rl_exit_register);
        assertFalse(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn());
        next = shadowOf(activity).getNextStartedActivity();
        // Logging out may start the main screen from the application rather than the activity, so
        // the application's queue is read when the activity's is empty.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesButTheStatisticsAndShowsTheSizeLeft() throws Exception {
        // The cache root comes from the same StorageUtils call with the /Cache suffix, so the
        // files land where the app measures and clears.
        File cache = new File(StorageUtils.getCachePathWithSuffix(RuntimeEnvironment.getApplication(), "/Cache"));
        File picture = new File(cache, "pics/a.jpg");
        picture.getParentFile().mkdirs();
        // 3 KB goes under pics and 1 KB under Statistics; the expected 3.0K counts only the
        // picture, so the statistics folder stays out of the size.
        Files.write(picture.toPath(), new byte[3 * 1024]);
        File statistics = new File(cache, "Statistics/events.log");
        statistics.getParentFile().mkdirs();
        Files.write(statistics.toPath(), new byte[1024]);
        // The cache is measured when the app builds its configuration, before settings open.
        LocalApiServer.await(() -> "3.0K".equals(AppCore.getInstance().getAppComponent().getConfMaster().getCacheMana().getCacheSize()));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("3.0K", size.getText().toString());

        tap(activity, R.id.rl_clear_cache);

        // Clearing finishes asynchronously, so the test waits for the size view to be visible
        // before reading its new text.
        LocalApiServer.await(() -> size.getVisibility() == View.VISIBLE);
        assertEquals("0M", size.getText().toString());
        // Both the picture and its pics folder must be gone, while the statistics file and the
        // cache root remain.
        assertFalse(picture.exists() || picture.getParentFile().exists());
        assertTrue(statistics.exists() && cache.isDirectory());
    }

    @Test
    public void aboutOpensWithoutALoggedInUser() {
        // Logs out first, so the About row is tapped with no user logged in.
        AppCore.getInstance().getAppComponent().getLoginManager().logout();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(activity, R.id.rl_about_vvlive);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutVVLiveActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A tap more than 500 ms after the last one, which the screen's double-tap guard lets through. */
    private static void tap(SettingActivity activity, int id) {
        // The 600 ms sleep clears the 500 ms guard with room to spare; without it, a second tap
        // within one test would be swallowed.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so started intents and state changes are
        // visible to the caller.
        ShadowLooper.idleMainLooper();
    }
}
