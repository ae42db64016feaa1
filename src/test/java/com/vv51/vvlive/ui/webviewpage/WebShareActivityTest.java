/*
 * Follows a share from a web page all the way to the result, using a LocalApiServer rule, a
 * logged-in user 5 and WeChat platform settings. fromPage sends the page's openSharePage call
 * through the bridge. The test then builds WebShareActivity from the intent that call started,
 * finds the WeChat channel in the share sheet's grid by its label, and clicks it. It builds
 * WXEntryActivity from the intent started on the application, then expects a success toast.
 * fromPage is public static, so other tests can send bridge calls with it too.
 */
package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Sharing a web page: the page asks through the bridge, the share screen offers the page's
 * channels, and a share to WeChat (the stand-in), which WeChat answers through the app's
 * WXEntryActivity, ends shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class WebShareActivityTest {
    /**
     * Both the loaded URL and the URL reported as finished by fromPage.
     */
    private static final String PAGE = "https://h5.vendor.example/event";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
        // The test runs on a plain application: set the placeholders a start sets.
        PlatformConfig.configWeixin("wx-app", "wx-secret");
    }

    @Test
    public void aPageSharedToWeChatIsShared() throws Exception {
        Activity base = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty title; the URL is the page.
        BoxWebViewActivity.launch(base, "", PAGE);
        BoxWebViewActivity page = Robolectric.buildActivity(BoxWebViewActivity.class,
                shadowOf(base).getNextStartedActivity()).setup().get();
        // A bridge call in the page's format: the handler name, its data and a callback id.
        fromPage(page, PAGE, "{\"handlerName\":\"openSharePage\",\"data\":"
                + "{\"title\":\"Summer event\",\"description\":\"Join us\"},\"callbackId\":\"js_1\"}");

        // The bridge call is handled asynchronously, so this waits for the share screen's intent.
        LocalApiServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("Summer event", next.getStringExtra("WebShareTitle"));
        WebShareActivity share = Robolectric.buildActivity(WebShareActivity.class, next).setup().get();
        // Focus is delivered by hand, and the looper is idled, before the sheet's fragment is
        // looked up.
        share.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        GridView channels = sheet.getDialog().findViewById(R.id.share_grid_view);
        // Stays -1 if no channel carries the WeChat label.
        int weChat = -1;
        // Finds WeChat by its label, so the test does not depend on the channel order.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            TextView name = channels.getAdapter().getView(i, null, channels).findViewById(R.id.tv_room_share_item);
            if (share.getString(R.string.share_text_wx).equals(name.getText().toString())) weChat = i;
        }

        channels.performItemClick(channels.getAdapter().getView(weChat, null, channels), weChat, weChat);
        // Two seconds of main-looper time for the share's delayed work.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The answer is started from the application context, not from the share screen.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // WeChat answers
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity delivers WeChat's answer to the app.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(share.getString(R.string.share_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
    }

    /** A call of the page's script to the app, through the page's bridge, once the page has loaded. */
    public static void fromPage(BoxWebViewActivity page, String url, String message) throws Exception {
        WebView webView = page.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // Reports the load as finished first; the bridge is only used once the page has loaded.
        shadow.getWebViewClient().onPageFinished(webView, url);
        // The script interface registered under the name "VVJsBridge".
        Object bridge = shadow.getJavascriptInterface("VVJsBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // Allows the call through reflection even when the bridge's class is not public.
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
    }
}
