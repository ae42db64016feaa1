/*
 * A before-method logs in user 5, opens the blacklist through its start method and waits until
 * both users are listed. Each test then long-presses a row through the list's listener and works
 * the NormalDialog prompt. It checks what the server was asked and what the list shows. Rows and
 * counts are taken from the adapter with header and footer views subtracted, since the list may
 * carry both.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The blacklist in the settings: it lists the users of the getBlackList answer; a user removed
 * through the long press and a confirmed prompt is taken off the blacklist and the list loads
 * again, while the prompt's cancel leaves him there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class BlacklistActivityTest {
    /**
     * First page of 30 for user 5; the reload after a removal asks this same path, so answering it
     * again changes what the second load sees.
     */
    private static final String LIST = "/user/info/getBlackList.htm?userId=5&viewNumber=30&curPage=1";
    /**
     * Prefix of the removal request; the removed user's id follows it.
     */
    private static final String CANCEL_BLACK = "/user/relation/cancelBlack.htm?userId=";

    @Rule
    public final LocalApiServer api = new LocalApiServer().answer(LIST, "{\"result\":0,\"blackUserList\":"
            + "[{\"userID\":7,\"nickName\":\"Ann\"},{\"userID\":8,\"nickName\":\"Bo\"}]}");

    /**
     * Set anew before each test by openBlacklist.
     */
    private BlacklistActivity blacklist;
    private ListView rows;

    @Before
    public void openBlacklist() {
        LocalApiServer.logIn(5, "Me");
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        BlacklistActivity.start(settings, 5);
        blacklist = Robolectric.buildActivity(BlacklistActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
        rows = ((PullToRefreshForListView) blacklist.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The list fills from the server answer, so the test polls for two user rows.
        LocalApiServer.await(() -> users() == 2);
        assertEquals("Ann", ((TextView) row(0).findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void confirmedRemovalTakesTheUserOffAndLoadsTheListAgain() {
        // Both answers are set before the tap, so the reload after removal returns only Bo.
        api.answer(CANCEL_BLACK, "{\"result\":0}")
                .answer(LIST, "{\"result\":0,\"blackUserList\":[{\"userID\":8,\"nickName\":\"Bo\"}]}");
        promptRemoval(0).findViewById(R.id.tv_normal_dialog_confirm).performClick();

        LocalApiServer.await(() -> api.request(CANCEL_BLACK) != null);
        // Row 0 is Ann with userID 7, so the removal request must end in 7.
        assertNotNull(api.request(CANCEL_BLACK + "7"));
        // Waits for the reload to show a single user.
        LocalApiServer.await(() -> users() == 1);
        assertEquals("Bo", ((TextView) row(0).findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void cancelledPromptLeavesTheUserOnTheBlacklist() throws Exception {
        promptRemoval(1).findViewById(R.id.tv_normal_dialog_cancel).performClick();

        // Checking that no request is made needs a fixed pause; 300 ms plus a looper drain gives a
        // late request the chance to appear.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(api.request(CANCEL_BLACK));
        assertEquals(2, users());
    }

    /** Long-presses the user's row; returns the prompt that asks to confirm his removal. */
    private View promptRemoval(int index) {
        // The listener's positions count header views, so with one header, index 0 becomes
        // position 1.
        int position = rows.getHeaderViewsCount() + index;
        // Calls the listener directly instead of simulating a press, passing the position as the
        // id too.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(index), position, position);
        ShadowLooper.idleMainLooper();
        // The prompt is a DialogFragment tagged NormalDialog; its decor view holds the confirm and
        // cancel buttons.
        return ((DialogFragment) blacklist.getSupportFragmentManager().findFragmentByTag("NormalDialog"))
                .getDialog().getWindow().getDecorView();
    }

    private int users() {
        // For two users with one header and one footer, the adapter reports 4, and 4 − 1 − 1 gives
        // 2.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private View row(int index) {
        // Inflates a fresh view for the user's row, offset past the headers.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
    }
}
