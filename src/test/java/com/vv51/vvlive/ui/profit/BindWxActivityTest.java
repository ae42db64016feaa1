package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding WeChat as the draw channel: with no WeChat app here (the stand-in signs nobody in) the
 * screen says so, shows no waiting dialog and binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BindWxActivityTest {

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void withoutWeChatTheScreenSaysSoAndBindsNothing() {
        // The first commit holds no WeChat keys and configures none: set placeholders as a start would.
        PlatformConfig.configWeixin("wx-app", "wx-secret");
        Activity cash = Robolectric.buildActivity(Activity.class).setup().get();
        BindWxActivity.start(cash);
        BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class,
                shadowOf(cash).getNextStartedActivity()).setup().get();

        bind.findViewById(R.id.btn_bind_wx).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(bind.getString(R.string.uninstall_wechat),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        assertNull(bind.getSupportFragmentManager().findFragmentByTag("WaitDialog"));
        assertNull(api.request("/user/bind/bindUserDrawChannel.htm"));
    }
}
