/*
 * Opens the likes-and-shares screen through its start helper from a plain activity, with the local
 * API server answering the like and forward lists of post c1 with two users and one user. The test
 * finds both list pages among the tab fragment's child fragments. It waits until both lists fill
 * and the forward tab title shows its count, then checks titles and nicknames and taps the second
 * liked user. The helpers count rows and read titles without depending on header or footer views.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.ThumbupAndForwardList.forwardList.ForwardListFragment;
import com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList.ThumbupListFragment;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Who liked and who shared a post, as its detail opens them: two tabs whose titles carry the
 * counts; a tapped user opens his space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ThumbupAndForwardListActivityTest {
    /**
     * Each answer is keyed by path and contentId: the like list holds users 7 and 8, the forward
     * list holds user 9.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/getLikeList.htm?contentId=c1", "{\"result\":0,\"likeCount\":2,\"userLikes\":["
                    + "{\"userId\":7,\"createTime\":1500000000000,\"userSimpleInfo\":{\"userId\":7,\"nickName\":\"Ann\"}},"
                    + "{\"userId\":8,\"createTime\":1500000000000,\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"}}]}")
            .answer("/user/content/fowardList.htm?contentId=c1", "{\"result\":0,\"forwardCount\":1,\"userFowards\":["
                    + "{\"userId\":9,\"createTime\":1500000000000,\"userSimpleInfo\":{\"userId\":9,\"nickName\":\"Cy\"}}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void listsWhoLikedAndWhoSharedAndOpensAUsersSpace() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the plain activity; the next statement builds the real
        // screen from that recorded intent.
        ThumbupAndForwardListActivity.start(detail, "c1");
        ThumbupAndForwardListActivity lists = Robolectric.buildActivity(ThumbupAndForwardListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ThumbupAndForwardFragment tabs = (ThumbupAndForwardFragment) lists.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ListView likes = list(tabs, ThumbupListFragment.class);
        ListView shares = list(tabs, ForwardListFragment.class);

        // The lists fill asynchronously, so the test polls until both hold their expected row
        // counts.
        LocalApiServer.await(() -> rows(likes) == 2 && rows(shares) == 1);
        // Shows the like list was requested with exactly these query parameters.
        assertNotNull(api.request("/user/content/getLikeList.htm?contentId=c1&viewNumber=30&createTime=0"));
        View tabStrip = tabs.getView().findViewById(R.id.address_sliding_tabs);
        // Polled like the rows, because the title text can change after the screen is first shown;
        // getString fills the count into the resource's format.
        LocalApiServer.await(() -> lists.getString(R.string.forward_num, 1).equals(tabTitle(tabStrip, 1)));
        assertEquals(lists.getString(R.string.be_thumb_up_num, 2), tabTitle(tabStrip, 0));
        assertEquals("Cy", nick(shares, 0));
        assertEquals("Bo", nick(likes, 1));

        Thread.sleep(500);
        // Adapter positions include header views, so the second user sits at the header count plus
        // one.
        int second = likes.getHeaderViewsCount() + 1;
        likes.performItemClick(likes.getAdapter().getView(second, null, likes), second, 0);
        Intent space = shadowOf(lists).getNextStartedActivity();
        assertEquals(FriendZoneActivity.class.getName(), space.getComponent().getClassName());
    }

    /**
     * Returns the ListView inside the pull-to-refresh view of the first child page of the given
     * type; if no page matches, the test fails with an AssertionError naming the type.
     */
    private static ListView list(ThumbupAndForwardFragment tabs, Class<? extends Fragment> type) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return ((PullToRefreshForListView) page.getView().findViewById(R.id.pullToRefreshview)).getRefreshableView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The title of the tab at index, found through the tab strip's title views in order. */
    private static String tabTitle(View tabStrip, int index) {
        // Titles are gathered depth-first, so their order follows the tab strip's view tree. An
        // index past the end gives null, which lets the await above keep polling before the tabs
        // exist.
        List<View> titles = new ArrayList<>();
        collect(tabStrip, titles);
        return index < titles.size() ? ((TextView) titles.get(index)).getText().toString() : null;
    }

    private static void collect(View view, List<View> titles) {
        if (view.getId() == R.id.item_sliding_tab_title) {
            titles.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /**
     * The adapter count includes header and footer views; for example, 2 users with one header and
     * one footer give 4, and 2 is returned.
     */
    private static int rows(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /**
     * The index counts data rows only; the header count is added to reach the adapter position.
     */
    private static String nick(ListView rows, int index) {
        return ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows)
                .findViewById(R.id.tv_nick_name)).getText().toString();
    }
}
