/*
 * Drives the discovery page inside a real MainActivity against answers from the LocalApiServer
 * rule, and reads what the user sees through the RecyclerView's laid-out holders. Each test gets
 * the fragment with discovery(), waits for the adapter to fill, then uses card() to scroll a
 * position into view and fetch its item view, because holders exist only for positions that have
 * been laid out. Taps are checked through the next Intent Robolectric recorded on the activity,
 * and the tags card is read row by row with tags(). The last test checks the divider decoration on
 * its own, with no activity.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.dynamic.discoveryDetail.DiscoveryDetailActivity;
import com.vv51.vvlive.ui.main.homepage.HomePageFragment;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The small-video (discovery) tab of the home page: topic tags on top, then the posts of the
 * discovery list with the recommendations put at the places the server gives. A tapped post opens
 * its detail, a tapped album recommendation its detail grid, a tapped tag the topic's feed; a
 * refresh shows the tags anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class DiscoveryFragmentTest {
    /**
     * Answers shared by every test: the list holds two posts (ids 11 and 10) and one
     * recommendation with position 2, and the topic list holds one tag. With the tags card at
     * adapter index 0 the adapter ends up with four items (0 tags, 1 Ann, 2 the recommendation, 3
     * Bo), which is the order the assertions below expect.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/getMyDiscoveryList.htm", "{\"result\":0,\"param\":\"p2\",\"normalList\":["
                    + "{\"id\":11,\"userContentType\":2,\"userContentId\":\"c1\",\"userId\":7,\"contentType\":0,\"browseCount\":5,"
                    + "\"userSimpleInfo\":{\"userId\":7,\"nickName\":\"Ann\"}},"
                    + "{\"id\":10,\"userContentType\":1,\"userContentId\":\"c2\",\"userId\":8,\"contentType\":0,"
                    + "\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"}}],"
                    + "\"recommendationList\":[{\"id\":3,\"title\":\"Best of May\",\"contentType\":0,\"position\":2,"
                    + "\"recommendationLabel\":\"Official\"}]}")
            .answer("/user/content/getTopicInfoList.htm", "{\"result\":0,\"topicInfos\":[{\"content\":\"Cats\"}]}");

    @Before
    public void logIn() {
        // Logs in as user 5 before each test, ahead of building MainActivity.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTagsPostsAndRecommendationsWhichOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoveryFragment discovery = discovery(main);
        RecyclerView grid = ((PullToRefreshRecycleView) discovery.getView().findViewById(R.id.discovery_recycler_view)).getRefreshableView();

        // Waits for all four items and also for the tags card's one row, since the tags come from
        // a request to a different endpoint than the posts.
        LocalApiServer.await(() -> grid.getAdapter().getItemCount() == 4 && card(grid, 0) != null
                && ((ViewGroup) card(grid, 0).findViewById(R.id.discovery_topic_view_group)).getChildCount() == 1);
        // The first page is asked for with orderSeq -1, 25 items and an empty param; the p2 from
        // the answer is not part of this request.
        assertNotNull(api.request("/user/content/getMyDiscoveryList.htm?type=1&orderSeq=-1&viewNumber=25&param="));
        assertEquals("Ann", text(card(grid, 1), R.id.discovery_user_name_tv));
        assertEquals("Best of May", text(card(grid, 2), R.id.discovery_title_tv));
        assertEquals("Official", text(card(grid, 2), R.id.discovery_title_tag_drawee));
        assertEquals("Bo", text(card(grid, 3), R.id.discovery_user_name_tv));

        // Tapping a post's cover records a DynamicDetailActivity intent whose UserContentId is
        // that post's userContentId, c1 for Ann.
        card(grid, 1).findViewById(R.id.discovery_cover_drawee).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("UserContentId"));

        Thread.sleep(500);
        card(grid, 2).findViewById(R.id.discovery_cover_drawee).performClick();
        assertEquals(DiscoveryDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The tags card nests three levels: the group holds rows, each row holds one container per
        // tag, and each container's first child is the TextView; tags() walks the same layout.
        ViewGroup row = (ViewGroup) ((ViewGroup) card(grid, 0).findViewById(R.id.discovery_topic_view_group)).getChildAt(0);
        TextView tag = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        assertEquals("Cats", tag.getText().toString());
        // A tag's tap passes the tag text itself as the topic extra.
        tag.performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDynamicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("Cats", topic.getStringExtra("topic"));

        // a refresh shows the tags the server now gives, each once
        api.answer("/user/content/getTopicInfoList.htm", "{\"result\":0,\"topicInfos\":[{\"content\":\"Cats\"},{\"content\":\"Dogs\"}]}");
        // The wait ends as soon as Dogs shows; the exact list check that follows then rules out a
        // Cats kept over from the first load.
        discovery.autoRefresh();
        LocalApiServer.await(() -> tags(card(grid, 0)).contains("Dogs"));
        assertEquals("[Cats, Dogs]", tags(card(grid, 0)).toString());
    }

    @Test
    public void aPullDownWhileTheTagsCardIsScrolledAwayRefreshesNothing() throws Exception {
        // The tab is taken from a fresh MainActivity, and the list view and its inner grid are
        // kept apart because the touches go to the pull-to-refresh wrapper.
        DiscoveryFragment discovery = discovery(Robolectric.buildActivity(MainActivity.class).setup().get());
        PullToRefreshRecycleView list = discovery.getView().findViewById(R.id.discovery_recycler_view);
        RecyclerView grid = list.getRefreshableView();
        LocalApiServer.await(() -> grid.getAdapter().getItemCount() == 4 && card(grid, 0) != null);
        // Visits the last card first, so the next call reaches position 1 by scrolling back up.
        card(grid, 3);
        card(grid, 1); // scrolled back, the first posts' row starts exactly at the top, the tags card above it

        long now = SystemClock.uptimeMillis();
        // A 200 px downward drag (y 50 to 250) in two moves and then a release, all within 30 ms
        // of the down event.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 70, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 250, 0));

        assertFalse(list.isRefreshing());
    }

    @Test
    public void tagsThatOverflowTheFirstRowGoOnInARowBelowIt() throws Exception {
        String tag = "{\"content\":\"Songs for a rainy afternoon\"}";
        // Six copies of one long tag, more than one row is expected to hold, so the group should
        // make a second row.
        api.answer("/user/content/getTopicInfoList.htm", "{\"result\":0,\"topicInfos\":[" + String.join(",", Collections.nCopies(6, tag)) + "]}");
        DiscoveryFragment discovery = discovery(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView grid = ((PullToRefreshRecycleView) discovery.getView().findViewById(R.id.discovery_recycler_view)).getRefreshableView();
        // Waits until the tags group holds exactly two rows.
        LocalApiServer.await(() -> card(grid, 0) != null
                && ((ViewGroup) card(grid, 0).findViewById(R.id.discovery_topic_view_group)).getChildCount() == 2);

        ViewGroup group = card(grid, 0).findViewById(R.id.discovery_topic_view_group);
        // The second row begins at or below the first row's bottom, so the two rows do not
        // overlap.
        assertTrue(group.getChildAt(1).getTop() >= group.getChildAt(0).getBottom());
    }

    @Test
    public void aSideBySideListKeepsRoomOnTheRightForTheDividerDrawnThere() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Rect offsets = new Rect();
        // View, parent and state are passed as null, so the offsets depend on the constructor
        // arguments alone; with last argument 0 the expected Rect is (0, 0, divider size, 0), room
        // on the right side only.
        new DividerDecoration(res, R.color.white, R.dimen.discovery_item_divider_size, 0).getItemOffsets(offsets, null, null, null);
        assertEquals(new Rect(0, 0, res.getDimensionPixelSize(R.dimen.discovery_item_divider_size), 0), offsets);
    }

    /** The discovery page of the main screen's home, turned to. */
    private static DiscoveryFragment discovery(MainActivity main) {
        // The home fragment is found by its class name used as the fragment tag.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePageFragment.class.getName());
        // Turns the home pager to index 3 before the search; the loop keeps the last
        // DiscoveryFragment among the child fragments and returns null when there is none.
        home.setCurrentPage(3);
        DiscoveryFragment discovery = null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof DiscoveryFragment) discovery = (DiscoveryFragment) page;
        }
        return discovery;
    }

    /** The topic tags the card shows, row after row. */
    private static List<String> tags(View card) {
        List<String> tags = new ArrayList<>();
        // A null card, or one without the tags group, gives an empty list, so await can poll this
        // before the card is laid out.
        ViewGroup group = card == null ? null : card.findViewById(R.id.discovery_topic_view_group);
        for (int r = 0; group != null && r < group.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) group.getChildAt(r);
            for (int t = 0; t < row.getChildCount(); t++) {
                tags.add(((TextView) ((ViewGroup) row.getChildAt(t)).getChildAt(0)).getText().toString());
            }
        }
        return tags;
    }

    /** The card at position, scrolled into view first (the cards are taller than the screen). */
    private static View card(RecyclerView grid, int position) {
        // scrollToPosition only requests a layout; idling the main looper runs it so the holder
        // can exist. A null result means the position is still not laid out, which the await
        // conditions treat as not ready.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        // Throws rather than failing an assertion when the id is absent from view or is not a
        // TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
