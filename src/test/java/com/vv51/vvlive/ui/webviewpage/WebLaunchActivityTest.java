package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.show.launch.LaunchHelper;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.utils.applauncher.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A web link opens a live room or a replay: WebLaunchActivity hands it on to ShowLauncherActivity
 * with the launcher source and the live id that LaunchHelper reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class WebLaunchActivityTest {

    public static class Host extends FragmentActivityRoot {
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vvlive://launch?" + query));
    }

    @Test
    public void aLiveLinkOpensTheMainScreenWhichThenOpensTheRoom() {
        AppCore.getInstance().setRootActivity(null);
        WebLaunchActivity launch = Robolectric.buildActivity(WebLaunchActivity.class, link("type=0&liveID=42")).create().get();

        assertTrue(launch.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());

        Host root = Robolectric.buildActivity(Host.class).get();
        AppLauncher.launchPending(root);
        Intent room = shadowOf(root).getNextStartedActivity();
        assertEquals(ShowLauncherActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(0, room.getIntExtra(LaunchHelper.SOURCE_KEY, -1));
        assertEquals("42", room.getStringExtra(LaunchHelper.TAG_KEY));
    }

    @Test
    public void aReplayLinkGoesStraightToTheRunningApp() {
        Host root = Robolectric.buildActivity(Host.class).get();
        AppCore.getInstance().setRootActivity(root);
        Robolectric.buildActivity(WebLaunchActivity.class, link("type=1&liveID=7")).create();

        Intent replay = shadowOf(root).getNextStartedActivity();
        assertEquals(ShowLauncherActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(6, replay.getIntExtra(LaunchHelper.SOURCE_KEY, -1));
        assertEquals("7", replay.getStringExtra(LaunchHelper.TAG_KEY));
    }
}
