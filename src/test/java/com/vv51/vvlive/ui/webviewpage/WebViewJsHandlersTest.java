/*
 * Drives the purchase path from page to native and back. A bridge web view gets the app's
 * handlers, and a finished page load opens the bridge. A purchase message is then posted through
 * the JavaScript interface, as the page's script would post it. The test polls the loaded URLs
 * until the native side calls back into the page, then unwraps the javascript: URL and checks the
 * outcome it carries.
 */
package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * A web page buys a VIP or noble title through the bridge: the purchase is paid natively and the
 * outcome goes back to the page's payVipOrNobleCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class WebViewJsHandlersTest {

    @Test
    public void anAlipayPurchaseThatIsNotPaidIsReportedToThePage() throws Exception {
        BoxBridgeWebView webView = new BoxBridgeWebView(RuntimeEnvironment.getApplication());
        WebViewJsHandlers.registerHandlers(webView);
        // The page load is finished on a legal-domain URL before anything is posted, because
        // BridgeWebViewTest shows that a page outside the legal domains gets no working bridge.
        new BridgeWebViewClient(webView).onPageFinished(webView, "https://h5.vendor.example/vip");
        ShadowWebView shadow = shadowOf((WebView) webView);

        Object receiver = shadow.getJavascriptInterface("VVJsBridge");
        // Reflection reaches postMessage on whatever object was registered as "VVJsBridge";
        // setAccessible lets the call go through even if that object's class is not public.
        Method postMessage = receiver.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        // The outcome is expected as a separate payVipOrNobleCallback call into the page, not as a
        // response keyed by the page's callbackId js_1.
        postMessage.invoke(receiver, "{\"handlerName\":\"AndroidBuyVipOrNobleHandle\",\"data\":"
                + "{\"payType\":2,\"payInfo\":\"order=1\",\"payParams\":{}},\"callbackId\":\"js_1\"}");

        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        // The answer comes asynchronously, so the loop polls every 20 ms for up to 5 s and idles
        // the main looper each time so that posted work runs; if time runs out, the assert below
        // prints the last URL.
        long until = System.currentTimeMillis() + 5000;
        String url = shadow.getLastLoadedUrl();
        while (!url.contains("payVipOrNobleCallback") && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            url = shadow.getLastLoadedUrl();
        }
        assertTrue(url, url.startsWith(prefix));
        // Dropping the prefix and the last two characters, the closing ");", leaves a quoted JSON
        // string; reading it back as the value of m unescapes it, and that text is parsed as the
        // message.
        String quoted = url.substring(prefix.length(), url.length() - 2);
        JSONObject call = new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
        assertEquals("payVipOrNobleCallback", call.getString("handlerName"));
        JSONObject outcome = new JSONObject(call.getString("data"));
        // Only these two fields are checked, and the test requires exactly result 2 and statusCode
        // 6001 for the unpaid order.
        assertEquals(2, outcome.getInt("result"));
        assertEquals(6001, outcome.getInt("statusCode"));
    }
}
