/*
 * Checks the standalone likes screen in two cases. For post c1, the local server's answer puts the
 * one liking user under the screen's title. For post c2, which has no answer registered, an upward
 * drag over the list leaves it not refreshing.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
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

/** The likes of a post on their own, as a web page opens them: the users who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ThumbupListActivityTest {
    /**
     * Only post c1 is answered; the second test's c2 has no entry here.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/content/getLikeList.htm?contentId=c1", "{\"result\":0,\"likeCount\":1,\"userLikes\":["
                    + "{\"userId\":7,\"createTime\":1500000000000,\"userSimpleInfo\":{\"userId\":7,\"nickName\":\"Ann\"}}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void listsWhoLikedThePost() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbupListActivity.start(page, "c1");
        ThumbupListActivity likes = Robolectric.buildActivity(ThumbupListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshForListView) likes.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // Rows load asynchronously; the count excludes header and footer views, so 1 means exactly
        // Ann's row.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertEquals(likes.getString(R.string.thumb_up_list), ((TextView) likes.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("Ann", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void pullingUpTheListBeforeAnyRowIsLoadedKeepsTheScreen() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbupListActivity.start(page, "c2");
        ThumbupListActivity likes = Robolectric.buildActivity(ThumbupListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        PullToRefreshForListView list = likes.findViewById(R.id.pullToRefreshview);
        // Runs pending main-thread work, including layout, so getHeight below returns the list's
        // laid-out height.
        ShadowLooper.idleMainLooper();

        long now = SystemClock.uptimeMillis();
        // The drag starts five pixels above the list's bottom edge.
        int bottom = list.getHeight() - 5;
        // The steps are a press near the bottom, a first 40-pixel move up, a move to 5 pixels from
        // the top, and a release: an upward drag over almost the whole list height. Each step
        // stores its action as a float beside its y.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, bottom}, {MotionEvent.ACTION_MOVE, bottom - 40},
                {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_UP, 5}}) {
            // Every event uses one timestamp as both down time and event time, at x 10 with no
            // meta state; the action is cast back to int.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 10, step[1], 0));
        }
        // Lets work posted during the drag run before the refresh state is read.
        ShadowLooper.idleMainLooper();
        // There is nothing to page after, so the footer closes again.
        assertFalse(list.isRefreshing());
    }
}
