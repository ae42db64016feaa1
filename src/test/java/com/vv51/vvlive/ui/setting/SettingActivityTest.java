package com.vv51.vvlive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.setting.accountandsecurity.AccountAndSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen: its rows open the account screen, and logging out leaves the user logged
 * out on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenAccountSecurityAndLogOutReturnsToTheMainScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(activity, R.id.rl_number_and_safe);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountAndSecurityActivity.class.getName(), next.getComponent().getClassName());

        tap(activity, R.id.rl_exit_register);
        assertFalse(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn());
        next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A tap more than 500 ms after the last one, which the screen's double-tap guard lets through. */
    private static void tap(SettingActivity activity, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
