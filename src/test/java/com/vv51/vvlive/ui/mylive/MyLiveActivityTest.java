/*
 * Each test begins with openMyLives, which logs in user 5, starts MyLiveActivity from a bare
 * caller, and waits until the two lives of the LIST answer and the count text are shown.
 * deleteFirstRow then goes through the long press, the delete item and the confirmation dialog;
 * both dialogs are found as child fragments of the fragment in contentFrame. Each test first
 * replaces the rule's answers to decide whether the server accepts the delete, then checks the
 * rows and the count.
 */
package com.vv51.vvlive.ui.mylive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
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
 * My lives: the screen lists the lives of the userlive answer; a live deleted through the long
 * press and its confirmation is asked to be deleted and the list loads again, and a delete the
 * server refuses puts the row back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MyLiveActivityTest {
    /**
     * The first page of 25 lives of type 0 for user 5. This query must match the screen's request
     * exactly.
     */
    private static final String LIST = "/api/live/userlive.htm?liveType=0&curPage=1&viewNumber=25&userID=5";
    /**
     * A prefix: the live's ID is appended, as in DELETE + "11".
     */
    private static final String DELETE = "/api/live/delvodlive.htm?liveID=";
    /**
     * The placeholders are liveID and description. replayCount 3 and watchedCount 4 are the same
     * in every live.
     */
    private static final String LIVE = "{\"liveID\":%d,\"description\":\"%s\",\"startTime\":1,\"replayCount\":3,\"watchedCount\":4}";

    @Rule
    public final LocalApiServer api = new LocalApiServer().answer(LIST, "{\"result\":0,\"liveSize\":2,\"live\":["
            + String.format(LIVE, 11, "Morning") + "," + String.format(LIVE, 12, "Evening") + "]}");

    /**
     * Set in openMyLives before each test and used by the helpers below.
     */
    private MyLiveActivity myLives;
    private ListView rows;

    @Before
    public void openMyLives() {
        LocalApiServer.logIn(5, "Me");
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        MyLiveActivity.start(personalCentre);
        myLives = Robolectric.buildActivity(MyLiveActivity.class, shadowOf(personalCentre).getNextStartedActivity())
                .setup().get();
        rows = ((PullToRefreshForListView) myLives.findViewById(R.id.lv_mylive_list)).getRefreshableView();
        LocalApiServer.await(() -> lives() == 2);
        assertEquals("Morning", text(row(0), R.id.tv_ml_content));
        // 7 is replayCount 3 plus watchedCount 4, so the row is expected to show their sum.
        assertEquals("7", text(row(0), R.id.tv_ml_online_count));
        // The count text is list_count formatted with the answer's liveSize.
        assertEquals(count(2), text(myLives.findViewById(R.id.contentFrame), R.id.tv_ct));
    }

    @Test
    public void confirmedDeleteAsksTheServerAndLoadsTheListAgain() {
        // Both answers are replaced before the delete, so the reload that follows returns only
        // Evening.
        api.answer(DELETE, "{\"result\":0}");
        api.answer(LIST, "{\"result\":0,\"liveSize\":1,\"live\":[" + String.format(LIVE, 12, "Evening") + "]}");
        deleteFirstRow();

        // The count and the rows are awaited separately, since either may update first.
        LocalApiServer.await(() -> count(1).equals(text(myLives.findViewById(R.id.contentFrame), R.id.tv_ct)));
        LocalApiServer.await(() -> lives() == 1);
        assertEquals("Evening", text(row(0), R.id.tv_ml_content));
        // The delete request must carry the first row's liveID, 11.
        assertNotNull(api.request(DELETE + "11"));
    }

    @Test
    public void refusedDeletePutsTheRowBack() {
        api.answer(DELETE, "{\"result\":10001,\"resMsg\":\"no\"}");
        deleteFirstRow();
        // Straight after the confirmation only one row is left, so the row is expected to go
        // before the server answers.
        assertEquals(1, lives());

        // The server's refusal is expected to bring the removed row back as the first row.
        LocalApiServer.await(() -> lives() == 2);
        assertEquals("Morning", text(row(0), R.id.tv_ml_content));
    }

    /** Long-presses the first row, picks delete and confirms it. */
    private void deleteFirstRow() {
        row(0).performLongClick();
        // The dialogs are child fragments of this list fragment, not of the activity.
        Fragment list = myLives.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Idling runs the pending fragment transaction so the dialog exists before the lookup.
        ShadowLooper.idleMainLooper();
        dialog(list, "DeleteDialog").findViewById(R.id.tv_bottom_item).performClick();
        ShadowLooper.idleMainLooper();
        dialog(list, "CheckDeleteDialog").findViewById(R.id.tv_normal_dialog_confirm).performClick();
    }

    private static View dialog(Fragment host, String tag) {
        // Throws if no fragment has that tag or if its dialog has not been created.
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private String count(int lives) {
        // Builds the expected count line, for example list_count formatted with 2.
        return String.format(myLives.getString(R.string.list_count), lives);
    }

    private int lives() {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private View row(int index) {
        // Index 0 is the first live, not a header.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
