/*
 * Exercises a BridgeWebView with no browser behind it. The shadow exposes the registered
 * JavaScript interface, so postFromPage plays the page's part. The shadow also records loaded
 * URLs, so lastMessageToPage decodes what native sent to the page. Each test registers handlers,
 * marks a page finished through BridgeWebViewClient, and checks one route: a page call to a
 * handler and back, a native call to the page and back, fallback and freeing, or refusal after
 * navigating off a legal domain.
 */
package com.vv51.vvlive.vvbase.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge between a page of a legal domain and native handlers: the page's messages arrive
 * through the "VVJsBridge" interface, native answers and calls go back as javascript: URLs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BridgeWebViewTest {
    private BridgeWebView webView;
    private ShadowWebView shadow;

    /**
     * A new view and shadow for each test keep registered handlers and loaded URLs from carrying
     * over between tests.
     */
    @Before
    public void setUp() {
        webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        shadow = shadowOf((WebView) webView);
    }

    private void postFromPage(String json) throws Exception {
        // This is the same postMessage entry point the page's script calls; reflection is used
        // because the interface object's class is not visible here.
        Object receiver = shadow.getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        Method postMessage = receiver.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(receiver, json);
    }

    private JSONObject lastMessageToPage() throws Exception {
        String url = shadow.getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(url, url.startsWith(prefix));
        // Dropping the prefix and the closing ");" (two characters) leaves a quoted JSON string;
        // parsing it as the value of m unescapes it, and the inner text is parsed as the message.
        String quoted = url.substring(prefix.length(), url.length() - 2);
        return new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
    }

    /**
     * Registers getProductVersion, which answers version 3.1; the array gets the data it is called with.
     */
    private String[] registerProductVersion() {
        final String[] received = new String[1];
        webView.registerHandler("getProductVersion", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
                // The raw data string is recorded: an object the page sends arrives as its JSON
                // text, as the first test checks with {"a":1}.
                received[0] = data;
                // The answer is given synchronously, so its URL is already loaded when
                // postFromPage returns.
                callback.onCallback("{\"version\":\"3.1\"}");
            }

            @Override
            public void destroy() {
            }
        });
        return received;
    }

    @Test
    public void aPageCallReachesItsHandlerAndTheAnswerGoesBackToTheCallback() throws Exception {
        String[] received = registerProductVersion();
        new BridgeWebViewClient(webView).onPageFinished(webView, "https://h5.vendor.example/");

        postFromPage("{\"handlerName\":\"getProductVersion\",\"data\":{\"a\":1},\"callbackId\":\"js_7\"}");

        assertEquals("{\"a\":1}", received[0]);
        JSONObject answer = lastMessageToPage();
        // The answer is keyed by a responseId equal to the page's callbackId, and responseData
        // carries the handler's string unchanged.
        assertEquals("js_7", answer.getString("responseId"));
        assertEquals("{\"version\":\"3.1\"}", answer.getString("responseData"));
    }

    @Test
    public void aNativeCallWaitsForThePageAndItsAnswerReachesTheCallback() throws Exception {
        final String[] answer = new String[1];
        webView.callHandler("vvScenceDetailLikeCallHandle", "liked", new BridgeCallback() {
            @Override
            public void onCallback(String data) {
                answer[0] = data;
            }
        });
        // Nothing is loaded before the page finishes, so a native call made earlier is held until
        // then.
        assertNull(shadow.getLastLoadedUrl());

        // Finishing the page flushes the held call, which is then the last loaded URL.
        new BridgeWebViewClient(webView).onPageFinished(webView, "https://h5.vendor.example/");
        JSONObject call = lastMessageToPage();
        assertEquals("vvScenceDetailLikeCallHandle", call.getString("handlerName"));
        assertEquals("liked", call.getString("data"));

        // The page answers by echoing the callbackId that native generated as responseId, and that
        // routes "ok" to the waiting callback.
        postFromPage("{\"responseId\":\"" + call.getString("callbackId") + "\",\"responseData\":\"ok\"}");
        assertEquals("ok", answer[0]);
    }

    @Test
    public void anUnknownNameGoesToTheDefaultHandlerAndFreedHandlersAreDestroyed() throws Exception {
        final int[] destroyed = new int[1];
        final String[] defaulted = new String[1];
        webView.registerHandler("closeWebViewHandle", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
            }

            @Override
            public void destroy() {
                destroyed[0]++;
            }
        });
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
                defaulted[0] = data;
            }

            @Override
            public void destroy() {
            }
        });
        new BridgeWebViewClient(webView).onPageFinished(webView, "https://h5.vendor.example/");

        // The message has no callbackId, so no answer is expected; the unknown name falls through
        // to the default handler.
        postFromPage("{\"handlerName\":\"noSuchHandle\",\"data\":\"x\"}");
        assertEquals("x", defaulted[0]);

        // freeHandler destroys the registered handler exactly once, and afterwards a message
        // reaches neither that handler nor the default handler.
        webView.freeHandler();
        assertEquals(1, destroyed[0]);
        defaulted[0] = null;
        postFromPage("{\"handlerName\":\"closeWebViewHandle\",\"data\":\"y\"}");
        assertNull(defaulted[0]);
    }

    @Test
    public void aLinkToAPageOutsideTheLegalDomainsGivesItNoBridgeAndItsCallsReachNoHandler() throws Exception {
        String[] received = registerProductVersion();
        BridgeWebViewClient client = new BridgeWebViewClient(webView);
        client.onPageFinished(webView, "https://h5.vendor.example/");

        // Navigating to a host outside the legal domains: loadUrl records the URL, and the client
        // then sees the new page start and finish.
        webView.loadUrl("https://h5.example/");
        client.onPageStarted(webView, "https://h5.example/", null);
        client.onPageFinished(webView, "https://h5.example/");
        // Both directions are tried after navigating. The page's call must not reach
        // getProductVersion, and the native call must load no bridge URL, so the page address
        // stays the last loaded URL.
        postFromPage("{\"handlerName\":\"getProductVersion\",\"data\":{\"a\":1},\"callbackId\":\"js_7\"}");
        webView.callHandler("vvScenceDetailLikeCallHandle", "liked", null);

        assertNull(received[0]);
        assertEquals("https://h5.example/", shadow.getLastLoadedUrl());
    }
}
