/*
 * Starts DiscoveryDetailActivity the way a caller would, through its start() helper from a bare
 * Activity, then builds it from the Intent that call recorded. The test waits for the grid to fill
 * from the getRecommendationList answer, checks the header, the subtitle card and the posts, and
 * then follows a post tap and the join button's dialog. card() scrolls each position into view and
 * idles the main looper before reading its holder.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.main.dynamic.discovery.RecommendationItem;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * One recommendation of the discovery tab: its title and subtitle head a grid of the posts it
 * gathers; a tapped post opens its detail, and "join" offers to publish into it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class DiscoveryDetailActivityTest {
    /**
     * Two posts for every test; with the subtitle card at adapter index 0 they sit at 1 (Ann, c1)
     * and 2 (Bo, c2), three items in all.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/getRecommendationList.htm", "{\"result\":0,\"recommendationItemList\":["
                    + "{\"userId\":7,\"userContentId\":\"c1\",\"userContentType\":2,\"seq\":4,\"userSimpleInfo\":{\"userId\":7,\"nickName\":\"Ann\"}},"
                    + "{\"userId\":8,\"userContentId\":\"c2\",\"userContentType\":1,\"seq\":5,\"userSimpleInfo\":{\"userId\":8,\"nickName\":\"Bo\"}}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTheRecommendationsPostsWhichOpenTheirDetailAndOffersToPublish() throws Exception {
        // The recommendation is built by hand: its id 3 and contentType 1 reappear in the detail's
        // request, and its title and subtitle are what the screen shows.
        GetMyDiscoveryListRsp.RecommendationContent content = new GetMyDiscoveryListRsp.RecommendationContent();
        content.id = 3;
        content.contentType = 1;
        content.title = "Best of May";
        content.subTitle = "Cats in May";
        Activity discovery = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoveryDetailActivity.start(discovery, RecommendationItem.fromRecommendation(content), 1);
        // Building from the recorded Intent gives the activity the extras start() put in, the same
        // path a real launch takes.
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class,
                shadowOf(discovery).getNextStartedActivity()).setup().get();
        RecyclerView grid = ((PullToRefreshRecycleView) detail.findViewById(R.id.discovery_detail_recycler_view)).getRefreshableView();

        // Waits for all three items and for the last card to be laid out.
        LocalApiServer.await(() -> grid.getAdapter().getItemCount() == 3 && card(grid, 2) != null);
        // The request copies contentType and id from the recommendation and adds orderSeq -1 and
        // 25 items per page.
        assertNotNull(api.request("/user/content/getRecommendationList.htm?contentType=1&orderSeq=-1&viewNumber=25&id=3"));
        // The title lives in the window's header rather than in the grid, so it is read from the
        // decor view.
        assertEquals("Best of May", text(detail.getWindow().getDecorView(), R.id.tv_header_title));
        assertEquals("Cats in May", text(card(grid, 0), R.id.discovery_detail_subtitle));
        assertEquals("Bo", text(card(grid, 2), R.id.discovery_user_name_tv));

        // Bo's cover opens DynamicDetailActivity with his userContentId, c2.
        card(grid, 2).findViewById(R.id.discovery_cover_drawee).performClick();
        Intent post = shadowOf(detail).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("c2", post.getStringExtra("UserContentId"));

        detail.findViewById(R.id.discovery_detail_join_bg).performClick();
        // The tap commits the dialog fragment; idling the main looper lets that commit run before
        // the lookup by tag.
        ShadowLooper.idleMainLooper();
        BottomItemDialog publish = (BottomItemDialog) detail.getSupportFragmentManager().findFragmentByTag("PublishDynamicDialog");
        ViewGroup choices = (ViewGroup) publish.getDialog().findViewById(R.id.ll_items_box);
        // Three publish choices, with short video first.
        assertEquals(3, choices.getChildCount());
        assertEquals(detail.getString(R.string.min_video), text(choices.getChildAt(0), R.id.tv_bottom_item));
    }

    /** The card at position, scrolled into view first (the cards are taller than the screen). */
    private static View card(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
