/*
 * Drives TopicRoomActivity under Robolectric against a LocalApiServer rule whose canned answers
 * are keyed by request path and query. Each test starts a bare Activity, calls
 * TopicRoomActivity.start from it, and builds the topic screen from the intent that call recorded,
 * so the screen gets exactly the extras start puts in. Data arrives asynchronously, so the tests
 * poll with LocalApiServer.await before asserting and idle the main looper before checking layout.
 * The join path registers its create-live answer only after the list has loaded.
 */
package com.vv51.vvlive.ui.main.homepage.topicroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A topic's room list: its title, the topic's host in the header and the rooms under the topic, on
 * screen; a topic with no live says so; "join" creates a live on this topic and opens the go-live
 * screen with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class TopicRoomActivityTest {
    /**
     * Music answers with a host and two lives, while Chat answers with neither, which drives the
     * empty-state test. Each query string must match the request the screen sends, including
     * curPage=1 and viewNumber=300.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/api/topic/topictriker.htm?topic=Music", "{\"result\":0,\"userID\":7,\"nickName\":\"Ann\"}")
            .answer("/api/live/glastlivepage.htm?curPage=1&viewNumber=300&topic=Music", "{\"result\":0,\"lives\":["
                    + "{\"liveID\":1,\"userID\":7,\"nickName\":\"Ann\",\"description\":\"Songs\"},{\"liveID\":2,\"userID\":8,\"nickName\":\"Bo\"}]}")
            .answer("/api/topic/topictriker.htm?topic=Chat", "{\"result\":0}")
            .answer("/api/live/glastlivepage.htm?curPage=1&viewNumber=300&topic=Chat", "{\"result\":0,\"lives\":[]}");

    @Before
    public void logIn() {
        // User 5 is the ID later expected as the userID extra of the go-live intent.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTheTopicsRoomsAndJoinGoesLiveOnTheTopic() throws Exception {
        // A plain launched Activity acts as the caller, so the topic screen's own start helper is
        // exercised and its intent can be captured.
        Activity latest = Robolectric.buildActivity(Activity.class).setup().get();
        TopicRoomActivity.start(latest, "Music", 1, "");
        // Building from the recorded intent passes the topic and the other extras just as start
        // set them.
        TopicRoomActivity topic = Robolectric.buildActivity(TopicRoomActivity.class,
                shadowOf(latest).getNextStartedActivity()).setup().get();
        // Rows are counted on the inner ListView that the pull-to-refresh wrapper holds, not on
        // the wrapper itself.
        ListView rows = ((PullToRefreshForListView) topic.findViewById(R.id.lv_topic_room_list)).getRefreshableView();

        // The lives and the host come from two separate requests that may finish in either order,
        // so both are awaited together. Header and footer views are subtracted from the adapter
        // count: for example, 4 items with one header and one footer leave 2 lives.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2
                && "Ann".equals(text(topic.getWindow().getDecorView(), R.id.tv_topic_head_title)));
        assertEquals("#Music#", text(topic.getWindow().getDecorView(), R.id.tv_header_title));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.ll_topic_head).getVisibility());
        // Position header count + 1 is the second live in answer order, so it must show Bo.
        assertEquals("Bo", text(rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows), R.id.tv_nick_name));
        // Idling runs pending layout passes, so getLastVisiblePosition reflects the laid-out list
        // rather than a stale value.
        ShadowLooper.idleMainLooper();
        assertTrue("both lives are on screen under the topic's head", rows.getLastVisiblePosition() >= rows.getHeaderViewsCount() + 1);

        // This answer is registered only now that the screen is showing. It carries liveID 31 and
        // the room and media info the screen is expected to pack into the go-live intent.
        api.answer("/api/live/crtlive.htm", "{\"result\":0,\"liveID\":31,\"roomInfo\":{\"serverIP\":\"127.0.0.1\",\"roomPort\":9000},"
                + "\"mediaInfo\":{\"mediaID\":12}}");
        topic.findViewById(R.id.iv_join_topic).performClick();

        // The click triggers an asynchronous create request. peek waits without removing the
        // intent, and getNextStartedActivity then takes it.
        LocalApiServer.await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        Intent begin = shadowOf(topic).getNextStartedActivity();
        assertEquals(BeginLiveActivity.class.getName(), begin.getComponent().getClassName());
        // The begin intent must carry the topic name, the logged-in user's ID 5 and a live_info
        // extra built from the crtlive answer.
        assertEquals("Music", begin.getStringExtra("topic"));
        assertEquals(5L, begin.getLongExtra("userID", 0));
        assertNotNull(begin.getSerializableExtra("live_info"));
    }

    @Test
    public void aTopicWithNoLiveSaysSoBelowItsTitle() {
        Activity latest = Robolectric.buildActivity(Activity.class).setup().get();
        // Chat's host answer has no user fields and its live list is empty, so both the head and
        // the list have nothing to show.
        TopicRoomActivity.start(latest, "Chat", 1, "");
        TopicRoomActivity topic = Robolectric.buildActivity(TopicRoomActivity.class,
                shadowOf(latest).getNextStartedActivity()).setup().get();
        View nothing = topic.findViewById(R.id.ll_topic_nothing);

        // The test waits for the empty-state view, then idles the looper so the head's visibility
        // and the layout are settled before asserting.
        LocalApiServer.await(() -> nothing.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, topic.findViewById(R.id.ll_topic_head).getVisibility());
        // The message is expected to be the first child of the empty-state layout.
        TextView words = (TextView) ((ViewGroup) nothing).getChildAt(0);
        assertEquals(topic.getString(R.string.topic_no_live), words.getText().toString());
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. Requiring its
        // top to lie below the title's bottom checks that the message is not drawn under the title
        // bar.
        assertTrue(words.isShown() && words.getGlobalVisibleRect(shown) && shown.top > topic.findViewById(R.id.tv_header_title).getBottom());
    }

    /**
     * The cast assumes the id belongs to a TextView; a missing id makes findViewById return null
     * and the call throw.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
