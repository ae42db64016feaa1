/*
 * Starts HotTopicActivity through its start() helper from a bare Activity and builds it from the
 * recorded Intent, so it loads the topic list answered here. It checks the second topic row's text
 * and count, then taps that row and checks the room list it opens.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hot topics: the topics of the topic list with their room counts; a tapped topic opens its room list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class HotTopicActivityTest {
    /**
     * Two topics: Music with 3 live rooms and Dance with 1.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/api/topic/topic.htm", "{\"result\":0,\"topic\":[{\"content\":\"Music\",\"liveNum\":3},{\"content\":\"Dance\",\"liveNum\":1}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTheTopicsAndATappedTopicOpensItsRooms() {
        Activity latest = Robolectric.buildActivity(Activity.class).setup().get();
        HotTopicActivity.start(latest);
        HotTopicActivity topics = Robolectric.buildActivity(HotTopicActivity.class,
                shadowOf(latest).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshForListView) topics.findViewById(R.id.lv_topic_list)).getRefreshableView();

        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // Topics are asked for as one page of up to 300, with topicType 1.
        assertNotNull(api.request("/api/topic/topic.htm?curPage=1&viewNumber=300&topicType=1"));
        // Adapter position of the second topic, Dance, because the data rows start after the
        // header views.
        int second = rows.getHeaderViewsCount() + 1;
        android.view.View row = rows.getAdapter().getView(second, null, rows);
        assertEquals("#Dance#", ((TextView) row.findViewById(R.id.tv_topic_cont)).getText().toString());
        // The count is formatted from hot_topic_item_count with Dance's liveNum, 1.
        assertEquals(topics.getString(R.string.hot_topic_item_count, 1), ((TextView) row.findViewById(R.id.tv_topic_count)).getText().toString());

        // performItemClick takes the adapter position including headers, the same one the row was
        // built from; the id passed is 0.
        rows.performItemClick(row, second, 0);
        Intent room = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicRoomActivity.class.getName(), room.getComponent().getClassName());
        // The topic extra is the bare text, without the # marks.
        assertEquals("Dance", room.getStringExtra("topic"));
    }
}
