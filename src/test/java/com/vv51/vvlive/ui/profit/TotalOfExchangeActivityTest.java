/*
 * Drives TotalOfExchangeActivity, launched through start() from a plain activity, against an
 * account answer with a total of 80 and a list answer of two paid records. The first test waits
 * for two data rows and a total starting with "80.00". It then checks the list request's paging
 * parameters and renders the first data row. The second test answers the list as empty and waits
 * for the empty panel to show.
 */
package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/**
 * Withdrawal records: the total withdrawn and the first page of the user's records; a user
 * without records sees the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class TotalOfExchangeActivityTest {
    private static final String RECORDS = "/trans/withdraw/withdraw_list.htm";

    /**
     * The total of 80 is the sum of the two answered records, 50 and 30.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/trans/withdraw/account.htm", "{\"result\":0,\"totalWithdrawAmount\":80}")
            .answer(RECORDS, "{\"result\":0,\"withdrawList\":[{\"amount\":50,\"state\":1,\"stateStr\":\"Paid\",\"time\":\"2017-05-01\"},"
                    + "{\"amount\":30,\"state\":1,\"stateStr\":\"Paid\",\"time\":\"2017-04-01\"}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTheTotalAndTheFirstPageOfRecords() {
        TotalOfExchangeActivity records = open();
        // The pull-to-refresh widget wraps the ListView, so the adapter and the header and footer
        // counts are taken from the inner view.
        ListView list = ((PullToRefreshForListView) records.findViewById(R.id.lv_cash_record)).getRefreshableView();
        // rows() leaves out header and footer views, so 2 counts just the two answered records.
        LocalApiServer.await(() -> rows(list) == 2 && text(records.findViewById(R.id.tv_total_cash)).startsWith("80.00"));
        // The first page is requested with 25 rows per page, page 1, for user 5.
        assertNotNull(api.request(RECORDS + "?userId=5&viewNumber=25&curPage=1"));
        // Position getHeaderViewsCount() is the first record after any headers, whatever their
        // number.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The amount 50 is formatted as a long through the how_yuan string.
        assertEquals(records.getString(R.string.how_yuan, 50L), text(first.findViewById(R.id.tv_cash_item_amount)));
        assertEquals("Paid", text(first.findViewById(R.id.tv_cash_item_status)));
        assertEquals(View.GONE, records.findViewById(R.id.ll_total_null).getVisibility());
    }

    @Test
    public void withoutRecordsTheEmptyViewShows() {
        api.answer(RECORDS, "{\"result\":0,\"withdrawList\":[]}");
        TotalOfExchangeActivity records = open();
        LocalApiServer.await(() -> records.findViewById(R.id.ll_total_null).getVisibility() == View.VISIBLE);
    }

    private TotalOfExchangeActivity open() {
        Activity profit = Robolectric.buildActivity(Activity.class).setup().get();
        TotalOfExchangeActivity.start(profit);
        return Robolectric.buildActivity(TotalOfExchangeActivity.class,
                shadowOf(profit).getNextStartedActivity()).setup().get();
    }

    private static int rows(ListView list) {
        // The adapter's count includes the headers and footers added to the list; subtracting them
        // leaves the data rows, e.g. 1 header + 2 records + 1 footer gives 4 - 1 - 1 = 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
