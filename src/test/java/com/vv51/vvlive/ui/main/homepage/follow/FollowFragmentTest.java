/*
 * Opens the Follow tab of a real MainActivity against lives and replays answered per test, then
 * reads its ListView through the adapter. openFollowTab() builds the activity and keeps it in main
 * for the later intent and pager checks, so it must run before main is read. rows() and row() skip
 * the list's header and footer views, so index 0 is the first data row; row() builds a fresh view
 * on each call instead of reading a child on screen.
 */
package com.vv51.vvlive.ui.main.homepage.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.homepage.HomePageFragment;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Follow tab of the home page: the live rooms of the people I follow come first, then their
 * replays; a tap on a room's cover enters it. With nobody live, the "no live" panel shows and its
 * button goes to the Hot tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class FollowFragmentTest {
    /**
     * Lives and replays come from two endpoints, answered separately in each test.
     */
    private static final String LIVES = "/api/live/grelatlive.htm";
    private static final String REPLAYS = "/api/live/grelatvodlive.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    private MainActivity main;

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsFollowedLivesThenReplaysAndEntersARoom() throws Exception {
        // One live and one replay, two rows in all; the curPage=1 answer is registered ahead of
        // the general REPLAYS answer.
        api.answer(LIVES, "{\"result\":0,\"lives\":[{\"liveID\":1,\"userID\":7,\"nickName\":\"Ann\",\"position\":\"Paris\",\"onlineCount\":12}]}")
                .answer(REPLAYS + "?curPage=1&", "{\"result\":0,\"lives\":[{\"liveID\":2,\"userID\":8,\"nickName\":\"Bo\",\"topic\":\"Last night\"}]}")
                .answer(REPLAYS, "{\"result\":0,\"lives\":[]}"); // one replay in all: a later page, which the list's end may ask for, is empty
        ListView rows = followList(openFollowTab());

        // Waits for both the live row and the replay row.
        LocalApiServer.await(() -> rows(rows) == 2);
        // The first replay page is asked for with curPage 1 and 20 per page.
        assertNotNull(api.request(REPLAYS + "?curPage=1&viewNumber=20"));
        View live = row(rows, 0);
        assertEquals("Ann", text(live, R.id.tv_nick_name));
        // The onlineCount of 12 is shown as the plain number.
        assertEquals("12", text(live, R.id.tv_onlinenum));
        assertEquals("Last night", text(row(rows, 1), R.id.tv_ml_content));

        Thread.sleep(500);
        live.findViewById(R.id.iv_cover).performClick();
        assertEquals(ShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNobodyLiveTheNoLivePanelLeadsToTheHotTab() {
        // Both lists are empty, so nobody is live.
        api.answer(LIVES, "{\"result\":0,\"lives\":[]}").answer(REPLAYS, "{\"result\":0,\"lives\":[]}");
        FollowFragment follow = openFollowTab();
        View panel = follow.getView().findViewById(R.id.rl_follow_no_live);

        LocalApiServer.await(() -> panel.getVisibility() == View.VISIBLE);
        follow.getView().findViewById(R.id.btn_goto_hot).performClick();
        // The button moves the home pager to index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_page)).getCurrentItem());
    }

    private FollowFragment openFollowTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePageFragment.class.getName());
        home.setCurrentPage(0);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof FollowFragment) {
                return (FollowFragment) page;
            }
        }
        // Fails the test outright when no FollowFragment is among the home page's child fragments.
        throw new AssertionError("no Follow tab");
    }

    private static ListView followList(FollowFragment follow) {
        return ((PullToRefreshForListView) follow.getView().findViewById(R.id.pullToRefreshview)).getRefreshableView();
    }

    private static int rows(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static View row(ListView rows, int index) {
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
