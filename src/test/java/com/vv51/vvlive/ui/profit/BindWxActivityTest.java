package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Binding WeChat as the draw channel: the screen waits while the WeChat app (the stand-in) is
 * asked to sign in, which it answers through the app's WXEntryActivity; nothing is bound yet. A
 * code that WeChat's web API refuses fails the binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BindWxActivityTest {

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void bindingAsksWeChatToSignInAndWaits() {
        BindWxActivity bind = tapBind();

        assertEquals(WXEntryActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(bind.getSupportFragmentManager().findFragmentByTag("WaitDialog"));
        assertNull(api.request("/user/bind/bindUserDrawChannel.htm"));
    }

    @Test
    public void aCodeWeChatRefusesFailsTheBinding() {
        // WeChat's token answer for an expired or used code is an error object, not a token.
        api.answer("/sns/oauth2/access_token", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        String weixin = System.getProperty("weixin.api.server");
        System.setProperty("weixin.api.server", System.getProperty("vvlive.api.server"));
        try {
            BindWxActivity bind = tapBind();
            Robolectric.buildActivity(WXEntryActivity.class, shadowOf(bind).getNextStartedActivity()).setup();

            LocalApiServer.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(bind.getString(R.string.bind_wx_error),
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
            assertNull(api.request("/sns/userinfo"));
        } finally {
            if (weixin == null) System.clearProperty("weixin.api.server");
            else System.setProperty("weixin.api.server", weixin);
        }
    }

    /** The binding screen, opened from a cash screen, after a tap on its bind button. */
    private static BindWxActivity tapBind() {
        // The test runs on a plain application: set the placeholders a start sets.
        PlatformConfig.configWeixin("wx-app", "wx-secret");
        Activity cash = Robolectric.buildActivity(Activity.class).setup().get();
        BindWxActivity.start(cash);
        BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class,
                shadowOf(cash).getNextStartedActivity()).setup().get();
        bind.findViewById(R.id.btn_bind_wx).performClick();
        ShadowLooper.idleMainLooper();
        return bind;
    }
}
