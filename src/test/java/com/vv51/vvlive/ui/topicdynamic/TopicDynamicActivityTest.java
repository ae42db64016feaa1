/*
 * Opens TopicDynamicActivity for the topic "Cats" the way a discovery screen does: start is called
 * from a plain activity, and the intent it started is used to build the screen. Feed answers come
 * from a LocalApiServer rule, and user 5 is logged in before each test. The first test answers
 * with three posts of types 1, 3 and 2 and expects two rows. The second registers no answer, so
 * the feed's load fails and the retry panel is expected. Each test waits with LocalApiServer.await
 * before asserting.
 */
package com.vv51.vvlive.ui.topicdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ExpandTextView;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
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
 * A topic's feed opened from a discovery tag, which hides picture posts: the topic's other posts
 * are listed under its name, and "join" offers to shoot or choose a small video. A failed load
 * shows the retry panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class TopicDynamicActivityTest {
    /**
     * The feed path; the first test checks the full query that was sent on it.
     */
    private static final String FEED = "/user/content/getContentListByTopic.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void listsTheTopicsPostsWithoutPicturesAndOffersVideosToJoin() {
        // Types 1, 3 and 2 in that order. The type-3 post c2 is the picture post this entry hides,
        // which leaves c1 and c3.
        api.answer(FEED, "{\"result\":0,\"userContents\":[" + post("c1", 1, "#Cats# purr") + "," + post("c2", 3, "#Cats# photo")
                + "," + post("c3", 2, "#Cats# video") + "]}");
        TopicDynamicActivity feed = open();
        ListView rows = ((PullToRefreshForListView) feed.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // Post rows are the adapter count minus the header and footer views.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // The topic name passed to start goes out wrapped in #, along with 25 posts per page and
        // createTime 0 for the first page.
        assertNotNull(api.request(FEED + "?topic=#Cats#&viewNumber=25&createTime=0"));
        // The header shows the wrapped form "#Cats#", not the plain name passed to start.
        assertEquals("#Cats#", ((TextView) feed.findViewById(R.id.tv_header_title)).getText().toString());
        assertTrue("the posts' list has room under the header", rows.getHeight() > 0);
        // Position headers + 1 is the second listed post, c3, because c2 was left out.
        assertEquals("#Cats# video", ((ExpandTextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows)
                .findViewById(R.id.tv_user_desc)).getContentView().getText().toString());

        feed.findViewById(R.id.iv_join_topic).performClick();
        // Lets the dialog fragment's commit run before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        BottomItemDialog join = (BottomItemDialog) feed.getSupportFragmentManager().findFragmentByTag("PublishDynamicDialog");
        ViewGroup choices = (ViewGroup) join.getDialog().findViewById(R.id.ll_items_box);
        // Two choices; the second, at index 1, is choosing a small video.
        assertEquals(2, choices.getChildCount());
        assertEquals(feed.getString(R.string.selected_small_video),
                ((TextView) choices.getChildAt(1).findViewById(R.id.tv_bottom_item)).getText().toString());
    }

    @Test
    public void failedLoadShowsTheRetryPanel() {
        // No answer is registered for the feed, so its load fails.
        TopicDynamicActivity feed = open();
        ViewGroup container = (ViewGroup) feed.findViewById(R.id.rl_container);
        // The retry panel is added to rl_container once the failure is handled.
        LocalApiServer.await(() -> container.findViewById(R.id.loading_nocontent) != null);
        assertEquals(feed.getString(R.string.net_work_reloading),
                ((TextView) container.findViewById(R.id.tv_nocontent)).getText().toString());
    }

    private static TopicDynamicActivity open() {
        Activity discovery = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDynamicActivity.start(discovery, "Cats", false);
        return Robolectric.buildActivity(TopicDynamicActivity.class, shadowOf(discovery).getNextStartedActivity()).setup().get();
    }

    /**
     * Posts belong to user 8, "Bo", not to the logged-in user 5.
     */
    private static String post(String id, int type, String text) {
        return "{\"id\":\"" + id + "\",\"userId\":8,\"type\":" + type + ",\"width\":1080,\"height\":1440,\"text\":\"" + text + "\","
                + "\"createTime\":1500000000000,\"likeCount\":0,\"commentCount\":0,\"forwardCount\":0,\"browseCount\":0,"
                + "\"userLikeState\":0,\"followState\":0,\"delState\":0,\"viewType\":0,\"videoPlayTime\":0,"
                + "\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"}}";
    }
}
