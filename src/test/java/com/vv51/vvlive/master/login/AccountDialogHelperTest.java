/*
 * Logs a user in, shows SettingActivity, sends it to the background, logs out there and brings the
 * screen back. It then checks the MultipleLogin notice, its text, and what its confirm button
 * starts. The lifecycle is driven step by step through the ActivityController, and the main looper
 * is idled after each step that posts work to it.
 */
package com.vv51.vvlive.master.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The kick-out notice: a user whose session ended while the app was in the background (logged in
 * elsewhere) is told so when he comes back, and confirming brings the main screen to the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AccountDialogHelperTest {
    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void aUserLoggedOutInTheBackgroundIsToldAndConfirmingOpensTheMainScreen() {
        LocalApiServer.logIn(5, "Me");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        ActivityManager activities = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Leaves ActivityManager with no running processes to report, the state in which this test
        // expects the logout to count as happening in the background.
        shadowOf(activities).setProcesses(Collections.emptyList());
        controller.pause().stop();
        // No notice appears while the user is still logged in, so the one found later comes from
        // the logout.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("MultipleLogin"));

        AppCore.getInstance().getAppComponent().getLoginManager().logout();
        // Coming back from stopped runs restart, start and resume in that order, as the platform
        // does.
        controller.restart().start().resume();
        // Runs the work posted to the main thread, so anything posted on resume is shown before
        // the lookup.
        ShadowLooper.idleMainLooper();

        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MultipleLogin");
        assertEquals("Your account signed in on another device",
                ((TextView) notice.getDialog().findViewById(R.id.tv_normal_dialog_text)).getText().toString());
        notice.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP is checked as a single bit, since other flags may be set on the same intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Confirming also removes the notice.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("MultipleLogin"));
    }
}
