/*
 * Opens the post detail for c1 from a plain activity while the local server answers the post info
 * and a one-comment list. It checks the shown count, the comment, and the hidden show-more row for
 * a four-line text. It then registers a publish answer, types and sends a comment, and checks the
 * publish query, the new comment at the top of the list, the raised count and the emptied input.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Post detail: the post of getDynamicDetail is shown with its comments, and a comment typed and
 * sent is published on the server and put on top of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class DynamicDetailActivityTest {
    /**
     * Author JSON shared by the post and its existing comment, so both belong to user 8.
     */
    private static final String AUTHOR = "{\"userId\":8,\"nickName\":\"Bo\"}";

    /**
     * Answers are keyed by path only. The post has type 3, four text lines split by newlines, and
     * a comment count of 1.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/info.htm", "{\"result\":0,\"userContent\":{\"id\":\"c1\",\"userId\":8,\"type\":3,\"width\":1080,\"height\":1440,"
                    + "\"text\":\"Sunset at the lake\\nThe sky\\nThe water\\nThe hills\",\"createTime\":1500000000000,\"likeCount\":0,\"commentCount\":1,"
                    + "\"forwardCount\":0,\"browseCount\":9,\"userLikeState\":0,\"followState\":0,\"delState\":0,\"viewType\":0,"
                    + "\"videoPlayTime\":0,\"userSimpleInfo\":" + AUTHOR + "},\"userLikes\":[]}")
            .answer("/user/comment/getCommentList.htm", "{\"result\":0,\"userComments\":[{\"id\":\"m1\",\"contentId\":\"c1\","
                    + "\"comment\":\"Lovely\",\"commentUserId\":8,\"createTime\":1500000000000,\"commentUserSimpleInfo\":" + AUTHOR + "}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsThePostWithItsCommentsAndPublishesANewComment() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicDetailActivity.launch(feed, "c1", (short) 1);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshForListView) detail.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // Waits for the asynchronous load until one comment row is listed, header and footer views
        // excluded.
        LocalApiServer.await(() -> comments(rows) == 1);
        assertNotNull(api.request("/user/content/info.htm?contentId=c1"));
        // The count is formatted from the resource with the string "1", matching the post's
        // commentCount.
        assertEquals(detail.getString(R.string.format_comment_count, "1"), text(detail, R.id.tv_comment_count));
        assertEquals("Lovely", text(comment(rows, 0), R.id.tv_comment_content));
        // The post's four lines are shown whole, with no more/less row under them.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_user_desc).findViewById(R.id.rl_show_more).getVisibility());

        // The publish answer is added only now, after the initial load. It returns the new comment
        // m2 by user 5, the logged-in user.
        api.answer("/user/comment/publish.htm", "{\"result\":0,\"userComment\":{\"id\":\"m2\",\"contentId\":\"c1\","
                + "\"comment\":\"Wish I was there\",\"commentUserId\":5,\"createTime\":1500000100000,"
                + "\"commentUserSimpleInfo\":{\"userId\":5,\"nickName\":\"Me\"}}}");
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("Wish I was there");
        Thread.sleep(500);
        detail.findViewById(R.id.show_send_msg_send_bt).performClick();

        LocalApiServer.await(() -> comments(rows) == 2);
        // The comment is sent with an empty parentCommentId, the post's author 8 as receiver, and
        // an empty list of mentioned users.
        assertNotNull(api.request("/user/comment/publish.htm?contentId=c1&comment=Wish I was there&parentCommentId=&receiveCommentUserId=8&atUserIds=[]"));
        // Index 0 is the first row after the headers: the new comment sits above the earlier one.
        assertEquals("Wish I was there", text(comment(rows, 0), R.id.tv_comment_content));
        assertEquals("Me", text(comment(rows, 0), R.id.tv_nick_name));
        assertEquals(detail.getString(R.string.format_comment_count, "2"), text(detail, R.id.tv_comment_count));
        // The input is emptied after the send succeeds.
        assertEquals("", ((EditText) detail.findViewById(R.id.et_input_comment)).getText().toString());
    }

    /**
     * Data rows only: the adapter count minus header and footer views.
     */
    private static int comments(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static View comment(ListView rows, int index) {
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
    }

    /**
     * Searches the window's decor view, so any view attached to the window is found, not only
     * those in the list.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
