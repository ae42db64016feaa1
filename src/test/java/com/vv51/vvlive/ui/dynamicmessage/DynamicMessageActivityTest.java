/*
 * Each test logs in as user 5 and opens the message screen from a bare Activity. The rule serves
 * two unread messages from user 8 and accepts their acknowledgement. The test checks the exact
 * requests the screen sent, what the rows show and the intent a tapped row starts. It then opens
 * the screen again from the same Activity. open turns the intent captured by launch into a running
 * screen, list reaches its inner ListView, and rows counts only the data rows in it.
 */
package com.vv51.vvlive.ui.dynamicmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Messages about my posts: with unread messages announced, the screen fetches them, shows them,
 * keeps them on the phone and acknowledges them; a tapped message opens its post. Opened again
 * with nothing unread, it shows the kept messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class DynamicMessageActivityTest {
    /**
     * Requests are recorded, so api.request can later return the exact path and query the screen
     * sent to each answered path.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/getUnReadMsg.htm", "{\"result\":0,\"userMsgs\":["
                    + message("m1", "c1", "Lovely", 1500000200000L) + "," + message("m2", "c2", "Wow", 1500000100000L) + "]}")
            .answer("/user/content/unReadMsgAck.htm", "{\"result\":0}");

    @Before
    public void logIn() {
        // User 5 is the pushUserId written into every message, so the messages are addressed to
        // the logged-in user.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void fetchesUnreadMessagesKeepsThemAndOpensTheirPost() {
        // Built when the main screen starts, it keeps the count of unread messages announced.
        AppCore.getInstance().getAppComponent().getCannotViewManager();
        DynamicUnReadMsgEvent unread = new DynamicUnReadMsgEvent();
        unread.setUnReadCount(2);
        // Posted after the manager is built, since a plain EventBus post reaches only subscribers
        // registered at that moment.
        EventBus.getDefault().post(unread);

        // A bare Activity acts as the caller, so its shadow captures the intent that launch
        // starts.
        Activity myPosts = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicMessageActivity messages = open(myPosts);
        ListView rows = list(messages);
        LocalApiServer.await(() -> rows(rows) == 2 && api.request("/user/content/unReadMsgAck.htm") != null);
        // The query must match what the screen sends, so changing its page size or start time
        // breaks this line.
        assertNotNull(api.request("/user/content/getUnReadMsg.htm?viewNumber=25&createTime=0"));
        assertEquals("/user/content/unReadMsgAck.htm?ids=[\"m1\",\"m2\"] ", api.request("/user/content/unReadMsgAck.htm"));
        // Rows keep the server's order, m1 (createTime 1500000200000) first and m2 (1500000100000)
        // second, so header count plus 1 is "Wow".
        View second = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
        assertEquals("Wow", ((TextView) second.findViewById(R.id.tv_user_des)).getText().toString());

        rows.performItemClick(second, rows.getHeaderViewsCount() + 1, 0);
        Intent post = shadowOf(messages).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("c2", post.getStringExtra("UserContentId"));

        // No unread event is posted before this second open, so both rows must come from the
        // messages kept on the phone, with "Lovely" on top.
        ListView kept = list(open(myPosts));
        assertEquals(2, rows(kept));
        assertEquals("Lovely", ((TextView) kept.getAdapter().getView(kept.getHeaderViewsCount(), null, kept)
                .findViewById(R.id.tv_user_des)).getText().toString());
    }

    private static DynamicMessageActivity open(Activity myPosts) {
        DynamicMessageActivity.launch(myPosts);
        // Each call takes the latest started intent, so it must follow launch directly.
        return Robolectric.buildActivity(DynamicMessageActivity.class, shadowOf(myPosts).getNextStartedActivity()).setup().get();
    }

    private static ListView list(DynamicMessageActivity messages) {
        return ((PullToRefreshForListView) messages.findViewById(R.id.pullToRefreshview)).getRefreshableView();
    }

    /**
     * The pull-to-refresh list adds header and footer rows to the adapter, and they are left out
     * here; with two messages the count is 2.
     */
    private static int rows(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /**
     * The comment text is inserted into the JSON unescaped, so it must hold no quotes or
     * backslashes.
     */
    private static String message(String id, String contentId, String comment, long time) {
        return "{\"id\":\"" + id + "\",\"type\":1,\"userId\":8,\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"},\"pushUserId\":5,"
                + "\"contentId\":\"" + contentId + "\",\"contentType\":1,\"contentDelState\":0,\"comment\":\"" + comment + "\","
                + "\"commentDelState\":0,\"createTime\":" + time + ",\"updateTime\":" + time + "}";
    }
}
