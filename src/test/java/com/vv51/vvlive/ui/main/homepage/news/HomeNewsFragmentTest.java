/*
 * Opens the Latest tab of a real MainActivity at pager index 2 and checks it against answers for
 * the newest rooms and the home topics. The rooms list is read through its adapter, skipping
 * header and footer views, while the topic items are read from the fragment's own view. Taps on a
 * room, a topic and the more button are checked through the next Intent recorded on main, which
 * openLatestTab() sets and so must run first.
 */
package com.vv51.vvlive.ui.main.homepage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.homepage.HomePageFragment;
import com.vv51.vvlive.ui.main.homepage.news.hottopic.HotTopicActivity;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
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
 * The Latest tab of the home page: the newest rooms, three to a row, and the hot-topic header; a
 * tapped room is entered, a tapped topic opens its topic room and "more" the hot topics. A failed
 * request shows the retry panel, whose tap loads the rooms again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class HomeNewsFragmentTest {
    private static final String NEWEST = "/api/live/glastlivepage.htm";
    private static final String TOPICS = "/api/topic/homeTopic.htm";
    /**
     * Four rooms make one full row of three and a second row holding only Kyiv.
     */
    private static final String FOUR_ROOMS = "{\"result\":0,\"lives\":[{\"liveID\":1,\"userID\":7,\"position\":\"Paris\"},"
            + "{\"liveID\":2,\"userID\":8,\"position\":\"Rome\"},{\"liveID\":3,\"userID\":9,\"position\":\"Oslo\"},"
            + "{\"liveID\":4,\"userID\":10,\"position\":\"Kyiv\"}]}";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    private MainActivity main;

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsNewestRoomsAndTopicsWhichOpenARoomATopicRoomAndHotTopics() throws Exception {
        api.answer(NEWEST, FOUR_ROOMS)
                .answer(TOPICS, "{\"result\":0,\"topic\":[{\"content\":\"Music\"},{\"content\":\"Dance\"}]}");
        HomeNewsFragment news = openLatestTab();
        ListView rows = newestList(news);

        // Waits for two data rows and also for the second topic, since the topics come from their
        // own request.
        LocalApiServer.await(() -> rows(rows) == 2 && "#Dance#".equals(text(news.getView(), R.id.tv_homenewest_item_4)));
        // The newest rooms are asked for as one page of up to 200, with topic, province and gender
        // left empty.
        assertNotNull(api.request(NEWEST + "?curPage=1&viewNumber=200&topic=&province=&gender="));
        // Row 1 holds the fourth room alone: 4 rooms at 3 per row, so slot 1 shows Kyiv and slot 2
        // is INVISIBLE, which keeps its space in the row.
        View second = row(rows, 1);
        assertEquals("Kyiv", text(second, R.id.tv_homenewest_name_1));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ll_homenewest_list_item_2).getVisibility());
        // Music and Dance fill header items 3 and 4, each shown wrapped in # marks.
        assertEquals("#Music#", text(news.getView(), R.id.tv_homenewest_item_3));

        // Tapping Kyiv's slot opens ShowActivity.
        second.findViewById(R.id.ll_homenewest_list_item_1).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), room.getComponent().getClassName());

        news.getView().findViewById(R.id.ll_homenewest_item_4).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicRoomActivity.class.getName(), topic.getComponent().getClassName());
        // The topic extra is the bare topic, without the # marks shown on screen.
        assertEquals("Dance", topic.getStringExtra("topic"));

        news.getView().findViewById(R.id.ll_homenewest_item_more).performClick();
        assertEquals(HotTopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestShowsTheRetryPanelWhichLoadsAgain() {
        // No NEWEST answer is set, so the first load fails and the panel shows.
        HomeNewsFragment news = openLatestTab();
        View panel = news.getView().findViewById(R.id.rl_newest);
        LocalApiServer.await(() -> panel.findViewById(R.id.loading_nocontent) != null
                && panel.findViewById(R.id.loading_nocontent).getVisibility() == View.VISIBLE);
        // The panel here reads net_not_available.
        assertEquals(news.getString(R.string.net_not_available), text(panel.findViewById(R.id.loading_nocontent), R.id.tv_nocontent));

        api.answer(NEWEST, FOUR_ROOMS);
        panel.findViewById(R.id.loading_nocontent).performClick();

        ListView rows = newestList(news);
        // The tap reloads with FOUR_ROOMS, which again gives two rows.
        LocalApiServer.await(() -> rows(rows) == 2);
    }

    private HomeNewsFragment openLatestTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomePageFragment.class.getName());
        home.setCurrentPage(2);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeNewsFragment) {
                return (HomeNewsFragment) page;
            }
        }
        // Fails the test outright when no HomeNewsFragment is among the home page's child
        // fragments.
        throw new AssertionError("no Latest tab");
    }

    private static ListView newestList(HomeNewsFragment news) {
        return ((PullToRefreshForListView) news.getView().findViewById(R.id.lv_home_newest)).getRefreshableView();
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
