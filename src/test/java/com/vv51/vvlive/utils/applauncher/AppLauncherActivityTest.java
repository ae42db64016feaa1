/*
 * Builds the intent a notification would carry, with the target activity named in a LaunchModel
 * and its arguments in a Bundle, and starts the trampoline from it. The test then follows the
 * chain of started activities. The trampoline finishes and starts MainActivity, and MainActivity,
 * once fully set up, starts the target with its extras intact.
 */
package com.vv51.vvlive.utils.applauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A notification tapped while no screen of the app is running: the trampoline opens the main
 * screen and keeps the target, which the main screen opens once it is up. (The app already
 * running is PushIntentServiceTest's case.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AppLauncherActivityTest {
    /**
     * As a JUnit rule, the local API server runs around each test, so the screens' API calls reach
     * it.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void aTapWhileTheAppIsNotRunningOpensMainThenTheTarget() {
        // User 5 is logged in before any activity is built, so every screen in the chain sees a
        // signed-in session.
        LocalApiServer.logIn(5, "Me");
        Bundle args = new Bundle();
        args.putString("UserContentId", "88");
        LaunchModel model = new LaunchModel();
        // The test relies on type 0 together with the target's canonical class name leading to
        // DynamicDetailActivity.
        model.setType(0);
        model.setName(DynamicDetailActivity.class.getCanonicalName());
        Intent tap = AppLauncher.createIntent(RuntimeEnvironment.getApplication(), args, model);

        // Only create() runs, so the trampoline has to decide and finish inside onCreate.
        AppLauncherActivity trampoline = Robolectric.buildActivity(AppLauncherActivity.class, tap).create().get();

        assertTrue(trampoline.isFinishing());
        Intent main = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // setup() takes MainActivity through create, start and resume, so its deferred start of
        // the target has run before the next started activity is read.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent target = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("88", target.getStringExtra("UserContentId"));
    }
}
