package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Binding WeChat as the draw channel: the screen waits while the WeChat app (the stand-in) is
 * asked to sign in, which it answers through the app's WXEntryActivity; nothing is bound yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BindWxActivityTest {

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void bindingAsksWeChatToSignInAndWaits() {
        // The test runs on a plain application: set the placeholders a start sets.
        PlatformConfig.configWeixin("wx-app", "wx-secret");
        Activity cash = Robolectric.buildActivity(Activity.class).setup().get();
        BindWxActivity.start(cash);
        BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class,
                shadowOf(cash).getNextStartedActivity()).setup().get();

        bind.findViewById(R.id.btn_bind_wx).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(WXEntryActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(bind.getSupportFragmentManager().findFragmentByTag("WaitDialog"));
        assertNull(api.request("/user/bind/bindUserDrawChannel.htm"));
    }
}
