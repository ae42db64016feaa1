/*
 * Tests the in-app browser with a LocalApiServer rule, with user 5 logged in before each test. Two
 * tests open an article the way a list does: launchToVPArticle starts the page for a result, and
 * that intent is used to build the page. With an outline answer that carries the author, the title
 * becomes the author's name; without it, the title stays empty. A separate test builds a
 * BoxBridgeWebView on its own and checks its answer to a page's location request.
 */
package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An article opened from a list (BoxWebViewActivity.launchToVPArticle): the in-app browser loads
 * the article's page on the web domain, and shows its author, whom it asks the server for, as its
 * title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BoxWebViewActivityTest {
    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void anArticleLoadsItsPageAndShowsItsAuthor() {
        // The outline answer, whose userInfo names the author "Dora".
        api.answer("/vp/getArticleOutline", "{\"result\":0,\"info\":{\"contentId\":\"c9\",\"articleIdExt\":\"a77\","
                + "\"state\":1,\"authStatus\":2,\"userId\":8,\"commentCount\":4,\"praiseCount\":6,\"userLikeState\":0,"
                + "\"userInfo\":{\"userId\":8,\"nickName\":\"Dora\"}}}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        BoxWebViewActivity.launchToVPArticle(list, "a77");
        // launchToVPArticle starts the page for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        BoxWebViewActivity page = Robolectric.buildActivity(BoxWebViewActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();

        // The loaded URL is the API server base, then /vp/ and the article id, then the query
        // exactly as the code spells it.
        assertEquals(System.getProperty("vvlive.api.server") + "/vp/a77?platfrom=client",
                shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.tv_title);
        // The title is filled only after the outline answer arrives, hence the wait.
        LocalApiServer.await(() -> "Dora".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_vp_author).getVisibility());
        // Exactly one outline request is expected, carrying the article id a77.
        assertEquals("/vp/getArticleOutline?articleIdExt=a77 ", api.request("/vp/getArticleOutline"));
    }

    @Test
    public void aPageAskingForTheLocationIsNotGrantedIt() {
        BoxBridgeWebView webView = new BoxBridgeWebView(RuntimeEnvironment.getApplication());
        // Starts as null, so a callback that is never called can be told apart from one that
        // refused.
        final Boolean[] allowed = {null};

        // The lambda is the permission callback (origin, allow, retain); only allow is kept.
        shadowOf((WebView) webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.example",
                (origin, allow, retain) -> allowed[0] = allow);

        assertEquals(Boolean.FALSE, allowed[0]);
    }

    @Test
    public void anArticleWithoutAuthorInfoOpensWithAnEmptyTitle() {
        // The same outline, but without userInfo.
        api.answer("/vp/getArticleOutline", "{\"result\":0,\"info\":{\"contentId\":\"c9\",\"articleIdExt\":\"a77\","
                + "\"state\":1,\"authStatus\":2,\"userId\":8,\"commentCount\":4,\"praiseCount\":6,\"userLikeState\":0}}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        BoxWebViewActivity.launchToVPArticle(list, "a77");
        BoxWebViewActivity page = Robolectric.buildActivity(BoxWebViewActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();

        // The commit view appearing shows the outline has been handled, so the empty title is
        // final and not merely early.
        LocalApiServer.await(() -> page.findViewById(R.id.dynamicPcCommitView).getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
