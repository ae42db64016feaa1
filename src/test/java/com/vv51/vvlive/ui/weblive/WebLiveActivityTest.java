/*
 * Builds WebLiveActivity and drives its WebView through Robolectric's ShadowWebView, calling the
 * client and chrome-client callbacks the page would trigger. The error test makes a second page
 * the current history entry, reports a load error for it, taps the error view, and checks the
 * reload and that the view hides again on the next page start. The video test hands the chrome
 * client a custom view, and checks that it is placed over the page in landscape and removed again
 * on hide.
 */
package com.vv51.vvlive.ui.weblive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web live page: a failed load shows the error view and a tap on it loads the current page
 * again; a page's full-screen video plays over the page in landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class WebLiveActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsTheCurrentPageAgain() {
        WebLiveActivity activity = Robolectric.buildActivity(WebLiveActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.public_h5_webview);
        ShadowWebView shadow = shadowOf(webView);
        View errorView = activity.findViewById(R.id.public_h5_content_error);
        // The activity loads its start page as it is created.
        assertEquals("https://live.company.example/cms/index.htm", shadow.getLastLoadedUrl());

        // Makes room.htm the current history entry, so the reload after the tap targets it rather
        // than the start page.
        shadow.pushEntryToHistory("https://live.company.example/cms/room.htm");
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadow.getWebViewClient().onReceivedError(webView, -2, "host not found", "https://live.company.example/cms/room.htm");
        assertEquals(View.VISIBLE, errorView.getVisibility());

        errorView.performClick();
        assertEquals("https://live.company.example/cms/room.htm", shadow.getLastLoadedUrl());
        // The page starting again hides the error view, which becomes INVISIBLE and not GONE.
        shadow.getWebViewClient().onPageStarted(webView, "https://live.company.example/cms/room.htm", null);
        assertEquals(View.INVISIBLE, errorView.getVisibility());
    }

    @Test
    public void aFullScreenVideoPlaysOverThePageInLandscape() {
        WebLiveActivity activity = Robolectric.buildActivity(WebLiveActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.public_h5_webview);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View video = new View(activity);
        // An array, so the anonymous callback can count into it.
        final int[] hidden = new int[1];

        chrome.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0]++;
            }
        });
        // The video is attached to the activity's rootView rather than inside the WebView.
        assertSame(activity.rootView, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, webView.getVisibility());

        // Hiding undoes each step: the video is detached, the callback is called once, and the
        // orientation returns to portrait with the page visible again.
        chrome.onHideCustomView();
        assertEquals(null, video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
