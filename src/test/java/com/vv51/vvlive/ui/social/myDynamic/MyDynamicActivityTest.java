/*
 * Opens MyDynamicActivity the way a caller does: launch is called from a plain activity, and the
 * intent it started is used to build the screen. API answers come from a LocalApiServer rule, and
 * user 5 is logged in before each test. The JSON posts are built by post. The tests wait with
 * LocalApiServer.await until the list or the empty state has been filled, then idle the main
 * looper before measuring views or looking up dialog fragments.
 */
package com.vv51.vvlive.ui.social.myDynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ExpandTextView;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dynamicmessage.DynamicMessageActivity;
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
 * My posts: my own posts (deleted ones left out) under the "publish" row, which offers video,
 * camera or album; the message button opens my post messages. With no posts the empty state says
 * so and keeps "publish" in reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MyDynamicActivityTest {
    private static final String MY_POSTS = "/user/content/getContentListByUserId.htm";
    /**
     * The first page for user 5: 25 posts, and createTime 0 for the newest.
     */
    private static final String NEWEST = MY_POSTS + "?userId=5&viewNumber=25&createTime=0&";
    /** The next page, older than the last post shown, asked for as the list's end comes into view. */
    private static final String OLDER = MY_POSTS + "?userId=5&viewNumber=25&createTime=1500000000000&";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsMyPostsOffersToPublishAndOpensMyMessages() throws Exception {
        api.answer(MY_POSTS, "{\"result\":0,\"userContents\":[]}");
        // c1 becomes a picture post by swapping its type 1 for type 3 plus one picture URL. c2 has
        // delState 1, so only c1 and c3 should be listed.
        api.answer(NEWEST, "{\"result\":0,\"userContents\":[" + post("c1", "Sunset at the lake", 0)
                .replace("\"type\":1", "\"type\":3,\"pictures\":[\"http://127.0.0.1:1/lake.png\"]") + ","
                + post("c2", "Gone", 1) + "," + post("c3", "Morning run", 0) + "]}");
        MyDynamicActivity posts = open();
        ListView rows = ((PullToRefreshForListView) posts.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // The adapter count includes header and footer views, so subtracting them leaves the post
        // rows: 3 sent minus the deleted c2 gives 2. The wait also lasts until the older page has
        // been requested.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2
                && api.request(OLDER) != null);
        // Position headers + 1 is the second post row, which holds c3 because c2 was dropped.
        assertEquals("Morning run", ((ExpandTextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows)
                .findViewById(R.id.tv_user_desc)).getContentView().getText().toString());
        // Runs pending layout and image work so the row's picture has been laid out before it is
        // measured.
        ShadowLooper.idleMainLooper();
        // getChildAt counts from the first visible row, so subtracting getFirstVisiblePosition
        // turns the first post's adapter position (the header count) into a child index.
        View picture = rows.getChildAt(rows.getHeaderViewsCount() - rows.getFirstVisiblePosition()).findViewById(R.id.iv_dynamic_pic);
        assertTrue("the picture post's row shows its picture", picture.isShown() && picture.getHeight() > 0);

        // Looked up through the list, so this clicks the list's own publish row and not the
        // separate bar.
        rows.findViewById(R.id.ll_publish_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        // The click adds the dialog fragment under this tag, and the idle before it lets that
        // commit run.
        BottomItemDialog publish = (BottomItemDialog) posts.getSupportFragmentManager().findFragmentByTag("PublishDynamicDialog");
        // Three items: video, camera and album.
        assertEquals(3, ((ViewGroup) publish.getDialog().findViewById(R.id.ll_items_box)).getChildCount());

        posts.findViewById(R.id.iv_msg_list).performClick();
        assertEquals(DynamicMessageActivity.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoPostsTheEmptyStateKeepsPublishInReach() {
        api.answer(MY_POSTS, "{\"result\":0,\"userContents\":[]}");
        MyDynamicActivity posts = open();
        View content = posts.findViewById(R.id.rl_content);

        // loading_container shows up in rl_content once the empty answer has been handled.
        LocalApiServer.await(() -> content.findViewById(R.id.loading_container) != null);
        assertEquals(posts.getString(R.string.no_mydynamic), ((TextView) content.findViewById(R.id.tv_nocontent)).getText().toString());
        // inc_pub_dynamic is the separate publish bar that sits outside the list.
        assertEquals(View.VISIBLE, posts.findViewById(R.id.inc_pub_dynamic).getVisibility());
        ShadowLooper.idleMainLooper();
        View publish = posts.findViewById(R.id.ll_publish_dynamic);
        // The row's first child holds its word.
        assertTrue("\"publish\" is on screen with its word", publish.getHeight() > 0
                && posts.getString(R.string.publish_dynamic).equals(((TextView) ((ViewGroup) publish).getChildAt(0)).getText().toString()));
        // the list's own "publish" row lies under it (but for the list's 1px divider), so the user sees it once
        ListView rows = ((PullToRefreshForListView) posts.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // getLocationOnScreen fills [x, y]. The same x and a y no more than 1px apart mean the bar
        // covers the list's row.
        int[] mine = onScreen(publish);
        int[] listed = onScreen(rows.findViewById(R.id.ll_publish_dynamic));
        assertTrue(mine[0] == listed[0] && Math.abs(mine[1] - listed[1]) <= 1);
        // The higher z draws the bar over the list, which is why the click below goes to the bar.
        assertTrue(posts.findViewById(R.id.inc_pub_dynamic).getZ() > posts.findViewById(R.id.pullToRefreshview).getZ());
        publish.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(posts.getSupportFragmentManager().findFragmentByTag("PublishDynamicDialog"));
    }

    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /**
     * Building from the started intent exercises the extras that launch puts on it.
     */
    private static MyDynamicActivity open() {
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        MyDynamicActivity.launch(personalCentre);
        return Robolectric.buildActivity(MyDynamicActivity.class, shadowOf(personalCentre).getNextStartedActivity()).setup().get();
    }

    /**
     * delState 1 marks a deleted post. Every post has createTime 1500000000000, the value the
     * OLDER query asks for.
     */
    private static String post(String id, String text, int delState) {
        return "{\"id\":\"" + id + "\",\"userId\":5,\"type\":1,\"width\":1080,\"height\":1440,\"text\":\"" + text + "\",\"createTime\":1500000000000,"
                + "\"likeCount\":0,\"commentCount\":0,\"forwardCount\":0,\"browseCount\":0,\"userLikeState\":0,\"followState\":0,"
                + "\"delState\":" + delState + ",\"viewType\":0,\"videoPlayTime\":0,\"userSimpleInfo\":{\"userId\":5,\"nickName\":\"Me\"}}";
    }
}
