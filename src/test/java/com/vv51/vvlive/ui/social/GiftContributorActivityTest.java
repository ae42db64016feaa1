/*
 * Starts GiftContributorActivity from a plain activity the way the personal centre does, for
 * logged-in user 5, and reads the ranking pages held in its ViewPager. Each page's
 * PullToRefreshForListView fills asynchronously, so the tests wait until the adapter, less header
 * and footer views, holds the number of givers in the seeded rank answer. The first test checks
 * the first page's total and top row; the second, started with no user info, checks the month page
 * at index 1.
 */
package com.vv51.vvlive.ui.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My gift contributors, as the personal centre opens them: the first ranking lists the givers of
 * the getWeekFansRankList answer under the total they gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class GiftContributorActivityTest {
    /**
     * Answer for user 5's first page of 20: a total of 300 from two givers, Ann with 200 and Bo
     * with 100, in that order.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer().answer("/user/info/getWeekFansRankList.htm?userId=5&viewNumber=20&curPage=1",
            "{\"result\":0,\"ticketTotal\":300,\"topFansList\":[{\"userId\":7,\"nickName\":\"Ann\",\"sentTickets\":200},"
                    + "{\"userId\":8,\"nickName\":\"Bo\",\"sentTickets\":100}]}");

    @Test
    public void theFirstRankingListsTheGiversUnderTheirTotal() {
        LocalApiServer.logIn(5, "Me");
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes the logged-in user's info as the profile; the second test passes null instead.
        GiftContributorActivity.start(personalCentre, "5", AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo());
        GiftContributorActivity contributors = Robolectric.buildActivity(GiftContributorActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();
        // The pager's first child view holds the first ranking.
        View firstPage = ((ViewPager) contributors.findViewById(R.id.vp_gift_content)).getChildAt(0);
        ListView rows = ((PullToRefreshForListView) firstPage.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // Header and footer rows count in the adapter, so they are subtracted to count only
        // givers: 2, for Ann and Bo.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // The total line formats ticketTotal 300 as a long.
        assertEquals(contributors.getString(R.string.room_contributors_contribution_default, 300L),
                ((TextView) firstPage.findViewById(R.id.txt_total_coin)).getText().toString());
        // The top giver's row sits right after the headers; getView builds it so its nickname can
        // be read.
        assertEquals("Ann", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void openedWithoutAProfileMyMonthRankingIsListedToo() {
        // Month answer with one giver, Cy with 90; the week answer from the rule stays seeded as
        // well.
        api.answer("/user/info/getMonthFansRankList.htm?userId=5&viewNumber=20&curPage=1",
                "{\"result\":0,\"ticketTotal\":90,\"topFansList\":[{\"userId\":9,\"nickName\":\"Cy\",\"sentTickets\":90}]}");
        LocalApiServer.logIn(5, "Me");
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        GiftContributorActivity.start(personalCentre, "5", null);
        GiftContributorActivity contributors = Robolectric.buildActivity(GiftContributorActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();
        // Child 1 is the month page; ViewPager keeps the page next to the shown one built, so it
        // exists without swiping.
        View monthPage = ((ViewPager) contributors.findViewById(R.id.vp_gift_content)).getChildAt(1);
        ListView rows = ((PullToRefreshForListView) monthPage.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertEquals("Cy", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
