/*
 * Builds MainActivity and takes the Hot tab from the home page's child fragments without turning
 * the pager, then checks its list through the adapter against the getHotLiveList answer. Room
 * counts leave out the list's header and footer views, so a count of 2 means both rooms of
 * TWO_ROOMS. The retry test sets no answer at first, lets the load fail, then sets TWO_ROOMS and
 * taps the panel to load again.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.homepage.HomePageFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Hot tab of the home page, as the main screen opens it for a logged-in user: the rooms of
 * getHotLiveList fill the list; when the request fails the empty list shows the retry panel,
 * whose tap loads the list again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class HotLiveListFragmentTest {
    private static final String HOT = "/api/live/ghotlivepage.htm";
    /**
     * Ann carries a location and an online count; Bo carries only a nickname.
     */
    private static final String TWO_ROOMS = "{\"result\":0,\"lives\":[{\"liveID\":1,\"userID\":7,\"nickName\":\"Ann\","
            + "\"position\":\"Paris\",\"onlineCount\":12},{\"liveID\":2,\"userID\":8,\"nickName\":\"Bo\"}]}";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void hotTabShowsTheRoomsOfTheHotList() {
        api.answer(HOT, TWO_ROOMS);
        ListView rows = hotList(openHotTab());

        // Waits for both rooms as data rows.
        LocalApiServer.await(() -> rooms(rows) == 2);
        // getView with a null convertView builds the first data row, at the header count, instead
        // of reading a child on screen.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Ann", text(first, R.id.tv_nick_name));
        assertEquals("Paris", text(first, R.id.tv_location));
        assertEquals("12", text(first, R.id.tv_onlinenum));
        assertEquals("Bo", text(rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows), R.id.tv_nick_name));
    }

    @Test
    public void failedRequestShowsTheRetryPanelWhichLoadsAgain() {
        HotLiveListFragment hot = openHotTab();
        View panel = hot.getView().findViewById(R.id.rl_content);
        // With no HOT answer set yet the load fails; the null check lets the wait poll before the
        // no-content view exists.
        LocalApiServer.await(() -> panel.findViewById(R.id.loading_nocontent) != null
                && panel.findViewById(R.id.loading_nocontent).getVisibility() == View.VISIBLE);
        assertEquals(hot.getString(R.string.net_work_reloading), text(panel.findViewById(R.id.loading_nocontent), R.id.tv_nocontent));
        // The failed load leaves no rooms in the list.
        assertEquals(0, rooms(hotList(hot)));

        // The answer is set before the tap so the reload finds it.
        api.answer(HOT, TWO_ROOMS);
        panel.findViewById(R.id.loading_nocontent).performClick();

        LocalApiServer.await(() -> rooms(hotList(hot)) == 2);
        // After the rooms show, the loading container is gone.
        assertTrue(panel.findViewById(R.id.loading_container).getVisibility() == View.GONE);
    }

    private static HotLiveListFragment openHotTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePageFragment.class.getName());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HotLiveListFragment) {
                return (HotLiveListFragment) page;
            }
        }
        // Fails the test outright when no HotLiveListFragment is among the home page's child
        // fragments.
        throw new AssertionError("no Hot tab");
    }

    private static ListView hotList(HotLiveListFragment hot) {
        return ((PullToRefreshForListView) hot.getView().findViewById(R.id.lv_live_list)).getRefreshableView();
    }

    private static int rooms(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
