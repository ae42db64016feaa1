/*
 * A bare Activity launches the post detail for c1, and the test waits until the loaded post lets
 * the share sheet open. The sixth of its six channels starts the forward screen. Text typed there
 * is sent with the forward request when the head's right button is clicked. The rule answers the
 * post info, an empty comment list and the forward, and records requests for the assertions.
 */
package com.vv51.vvlive.ui.dynamicshare.sharepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Forwarding a post to my dynamic: the share sheet of the post detail opens the forward screen
 * with the post, and the text typed there is forwarded on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ShareDynamicPublishActivityTest {
    /**
     * Used both to answer the forward and to look up the recorded request, so both always use the
     * same path.
     */
    private static final String FORWARD = "/user/content/foward.htm";

    /**
     * Post c1 belongs to user 8, not to the logged-in user 5, and the forward answer returns c2
     * with forwardContentId c1.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/info.htm", "{\"result\":0,\"userContent\":{\"id\":\"c1\",\"userId\":8,\"type\":3,\"width\":1080,\"height\":1440,"
                    + "\"text\":\"Sunset\",\"pictures\":[\"http://127.0.0.1:1/p.jpg\"],\"createTime\":1500000000000,\"likeCount\":0,\"commentCount\":0,\"forwardCount\":0,"
                    + "\"browseCount\":1,\"userLikeState\":0,\"followState\":0,\"delState\":0,\"viewType\":0,\"videoPlayTime\":0,"
                    + "\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"}},\"userLikes\":[]}")
            .answer("/user/comment/getCommentList.htm", "{\"result\":0,\"userComments\":[]}")
            .answer(FORWARD, "{\"result\":0,\"userContent\":{\"id\":\"c2\",\"userId\":5,\"type\":3,\"forwardContentId\":\"c1\"}}");

    @Before
    public void logIn() {
        UserInfo me = new UserInfo();
        me.userID = 5L;
        me.nickName = "Me";
        me.phoneNumState = 1;
        // User 5 here is also the owner of c2 in the forward answer.
        LocalApiServer.logIn(me);
    }

    @Test
    public void aPostForwardedToMyDynamicIsSentWithItsText() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicDetailActivity.launch(feed, "c1", (short) 1);
        // setup runs the detail through create and resume, so it starts loading c1 before the
        // share button is tried.
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        // The share sheet opens once the post has loaded.
        LocalApiServer.await(() -> detail.findViewById(R.id.iv_share).performClick()
                && detail.getSupportFragmentManager().findFragmentByTag("ShareDynamicDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ShareDynamicDialogFragment");
        GridView channels = sheet.getDialog().findViewById(R.id.share_grid_view);
        // Six channels are expected; the click below takes index 5, the last one.
        assertEquals(6, channels.getAdapter().getCount());
        channels.performItemClick(channels.getAdapter().getView(5, null, channels), 5, 5);
        // Runs main-thread tasks due within the next two seconds, so a start posted with a delay
        // is captured by the shadow.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareDynamicPublishActivity.class.getName(), forward.getComponent().getClassName());

        ShareDynamicPublishActivity publish = Robolectric.buildActivity(ShareDynamicPublishActivity.class, forward).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_video)).setText("Look at this");
        // The count is taken before the click, so the wait below only passes on a toast shown
        // after it.
        int shown = ShadowToast.shownToastCount();
        publish.findViewById(R.id.tv_head_right).performClick();

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown && api.request(FORWARD) != null);
        // The request must carry content id c1, channel vv and the typed text exactly, unencoded
        // as recorded.
        assertNotNull(api.request(FORWARD + "?contentId=c1&channel=vv&fowardText=Look at this"));
        assertEquals(publish.getString(R.string.share_other_dynamic_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        // Finishing after success returns the user to the post detail.
        assertTrue(publish.isFinishing());
    }
}
