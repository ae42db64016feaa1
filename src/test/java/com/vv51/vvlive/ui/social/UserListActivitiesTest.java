/*
 * Starts AttentionActivity and FansActivity for user 42 from a plain activity and checks each
 * shows its title, a back button and two users. startApi runs a JDK HttpServer on a free local
 * port and points the vvlive.api.server system property at it; its one handler answers
 * getFollowList with the follow shape and any other /user/info/ path with the fans shape, both
 * listing the same two users. stopApi restores the property and stops the server, so each test
 * gets its own server.
 */
package com.vv51.vvlive.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.b.SpectatorManager;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The old following and fans lists of one user: each opens with its title and loads its first
 * page from the HTTP API (a server on this machine), whose users fill the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class UserListActivitiesTest {
    /**
     * Created and started before each test, stopped after it.
     */
    private HttpServer server;
    /**
     * Property value from before this test, put back in stopApi.
     */
    private String previousApi;

    /** Each request is reported to the stats, which are set up as the app does. */
    @Before
    public void startApi() throws Exception {
        SpectatorManager.getInstance().init(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/Cache/Statistics");
        // Port 0 lets the system pick a free port, read back through getAddress for the property;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/info/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String users = "[{\"userID\":7,\"nickName\":\"Ann\"},{\"userID\":8,\"nickName\":\"Bo\"}]";
            // Any path not ending in getFollowList.htm gets the fans shape, which covers the fans
            // list's request.
            String body = path.endsWith("getFollowList.htm")
                    ? "{\"result\":0,\"followCount\":2,\"followUserList\":" + users + "}"
                    : "{\"result\":0,\"fans\":2,\"fansUserList\":" + users + "}";
            // Content length must be the encoded byte count, so it is taken from the UTF-8 bytes
            // rather than from the string.
            byte[] bytes = body.getBytes("utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            // Closing the body stream finishes the exchange.
            out.close();
        });
        server.start();
        previousApi = System.getProperty("vvlive.api.server");
        // Points the app's API base at this server, with the port the system chose.
        System.setProperty("vvlive.api.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopApi() {
        System.setProperty("vvlive.api.server", previousApi);
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void followingListShowsTheFirstPageOfTheUsersFollows() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start builds an intent on from; Robolectric keeps it, and it is replayed to build the
        // list activity.
        AttentionActivity.start(from, "42");
        AttentionActivity list = Robolectric.buildActivity(AttentionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        assertShowsTwoUsers(list, R.string.attention_title);
    }

    @Test
    public void fansListShowsTheFirstPageOfTheUsersFans() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FansActivity.start(from, "42");
        FansActivity list = Robolectric.buildActivity(FansActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        assertShowsTwoUsers(list, R.string.fans_title);
    }

    private static void assertShowsTwoUsers(FragmentActivityRoot list, int title) throws Exception {
        assertEquals(list.getString(title), ((TextView) list.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_back).getVisibility());
        ListView rows = ((PullToRefreshForListView) list.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so
        // work posted back from the HTTP call runs; the loading view is gone once the first page
        // has arrived.
        for (int i = 0; i < 100 && list.findViewById(R.id.loading_container) != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(list.findViewById(R.id.loading_container));
        // Both handler answers list two users, so two rows remain once header and footer views are
        // taken off.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
