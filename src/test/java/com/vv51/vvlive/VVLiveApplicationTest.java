package com.vv51.vvlive;

import android.app.Application;
import android.content.Intent;

import com.vv51.vvlive.app.AppCore;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's application and launcher, splash to main after 500 ms, and main
 * sending a user with no stored session to the login screen.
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
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(mainActivity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
