/*
 * Drives SearchActivity by setting the text of its edit field and waiting on the LocalApiServer
 * rule for the requests the screen sends and the rows it shows. Each test registers its own
 * answers: the user-search tests use the bare search path, and the first one also registers an
 * exact page-2 query. The helpers count user rows without headers and footers, read a row's text,
 * find a view's top on screen, and unwrap the pull-to-refresh user list.
 */
package com.vv51.vvlive.ui.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Search: typing a name searches users (searchUsers) and lists them; a row opens the user's space.
 * A failed search shows the empty state and lets the next text search again. On the topics tab,
 * the topics found (searchTopics) are listed, a row each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class SearchActivityTest {
    /**
     * Requests are checked against this path both bare and with full query strings.
     */
    private static final String SEARCH = "/user/info/searchUser.htm";

    /**
     * No answers are set here. The failure test depends on its first search having no registered
     * answer.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void typedNameListsTheUsersFoundAndARowOpensTheUsersSpace() throws Exception {
        // The page-2 query gets its own answer with an empty user list.
        api.answer(SEARCH, "{\"result\":0,\"userList\":[{\"userID\":7,\"nickName\":\"Ann\",\"description\":\"Sings\"},"
                + "{\"userID\":8,\"nickName\":\"Anna\"}]}")
                .answer(SEARCH + "?keyWord=an n&viewNumber=15&curPage=2", "{\"result\":0,\"userList\":[]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView rows = userList(search);

        // The space in "an n" is kept unchanged in the query strings the test expects.
        type(search, "an n");
        LocalApiServer.await(() -> users(rows) == 2);
        // The first page is expected as 15 results per page, curPage 1.
        assertNotNull(api.request(SEARCH + "?keyWord=an n&viewNumber=15&curPage=1"));
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Ann", text(first, R.id.tv_nick_name));
        assertEquals("Sings", text(first, R.id.txt_tip));
        assertEquals("Anna", text(rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows), R.id.tv_nick_name));
        // the list's end loads the next page, and the rows are still drawn inside the list, not above its top
        LocalApiServer.await(() -> api.request(SEARCH + "?keyWord=an n&viewNumber=15&curPage=2") != null);
        ShadowLooper.idleMainLooper();
        // Compares positions on screen: the first user row's top must not be above the list's own
        // top.
        assertTrue(top(rows.getChildAt(rows.getHeaderViewsCount())) >= top(rows));

        Thread.sleep(500);
        // The row comes from getView rather than from the list's children, and its click must
        // start FriendZoneActivity.
        first.performClick();
        assertEquals(FriendZoneActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSearchShowsTheEmptyStateAndTheNextTextSearchesAgain() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View container = search.findViewById(R.id.container);

        // With no answer registered, this search fails.
        type(search, "zed");
        // The no-content view may not exist until the failure shows it, so the null check comes
        // first.
        LocalApiServer.await(() -> container.findViewById(R.id.loading_nocontent) != null
                && container.findViewById(R.id.loading_nocontent).getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.search_user_nocontent), text(container, R.id.tv_nocontent));

        // An answer is registered now so that the next text change, which must start a new search,
        // succeeds.
        api.answer(SEARCH, "{\"result\":0,\"userList\":[{\"userID\":9,\"nickName\":\"Zed\"}]}");
        type(search, "zed!");
        ListView rows = userList(search);
        LocalApiServer.await(() -> users(rows) > 0);
        assertEquals("Zed", text(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), R.id.tv_nick_name));
        // Once results arrive, the loading container that held the empty state must be hidden.
        assertEquals(View.GONE, container.findViewById(R.id.loading_container).getVisibility());
    }

    @Test
    public void topicsTabListsTheTopicsFoundAsRowsWithTheirTitles() {
        // Topic search uses its own endpoint, with the parameter spelled keyword.
        api.answer("/api/topic/topicsearch.htm?keyword=Mus", "{\"result\":0,\"topic\":[{\"content\":\"Music\"},{\"content\":\"Musicals\"}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The topics tab is selected before typing so the text goes to the topic search.
        search.findViewById(R.id.tv_search_topic).performClick();
        ListView rows = search.findViewById(R.id.listitem_search_topic_fragment);

        type(search, "Mus");
        // getChildCount counts rows that have been laid out, not adapter items, so both topics
        // must actually be drawn.
        LocalApiServer.await(() -> rows.getChildCount() == 2);
        assertEquals("Music", text(rows.getChildAt(0), R.id.text_title_search_topic_layout));
        assertEquals("Musicals", text(rows.getChildAt(1), R.id.text_title_search_topic_layout));
        assertTrue(rows.getChildAt(1).getHeight() > 0);
    }

    /**
     * The text is set directly without key events, so the screen has to react to the text change
     * itself.
     */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.edit)).setText(text);
    }

    private static int users(ListView rows) {
        // For example, 5 adapter items with one header and two footers give 2 users.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Where the view is drawn on the screen, its top. */
    private static int top(View view) {
        // getLocationOnScreen fills x at index 0 and y at index 1.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The list view sits inside the pull-to-refresh wrapper and is unwrapped here.
     */
    private static ListView userList(SearchActivity search) {
        return ((PullToRefreshForListView) search.findViewById(R.id.listview_accos)).getRefreshableView();
    }
}
