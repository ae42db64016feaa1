/*
 * Drives MyProfitActivity, launched through start() from a plain activity, against a withdraw info
 * answer of 1200 tickets and 12.5 yuan with both flags 0. Each test adds its own getUserInfo
 * answer to set the real-name state. open() waits for the ticket count 1200 to show, so later
 * clicks act on loaded data. The first test follows each entry to the activity it starts; the
 * second checks the route for a user without real-name auth, then, with a new info answer, the
 * toast of a closed withdrawal.
 */
package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * My profit: the tickets and income of the server's answer, and its entries to the withdrawal
 * records, the exchange and the withdrawal, which goes on only for a real-name authed user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MyProfitActivityTest {
    /**
     * Answered once by the rule, then answered again in the second test with drawFlag 2 and a
     * toast text.
     */
    private static final String INFO = "/trans/withdraw/info.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer(INFO, "{\"result\":0,\"ticketCount\":1200,\"amount\":12.5,\"drawFlag\":0,\"exchangeFlag\":0}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void showsTicketsAndIncomeAndOpensRecordsExchangeAndWithdrawal() throws Exception {
        // Answered before open() so the real-name state is ready when the withdrawal is pressed;
        // state 1 lets the withdrawal reach CashActivity.
        api.answer("/user/info/getUserInfo.htm?userId=5", "{\"result\":0,\"userInfo\":{\"userID\":5,\"realNameAuthState\":1}}");
        MyProfitActivity profit = open();
        // The answered 12.5 is shown with two decimals.
        assertEquals("12.50", ((TextView) profit.findViewById(R.id.tv_account_money_count)).getText().toString());
        // The label is read as the first child of the count's parent view.
        TextView ticketsLabel = (TextView) ((ViewGroup) profit.findViewById(R.id.tv_star_tickets_count).getParent()).getChildAt(0);
        assertEquals("Tickets", ticketsLabel.getText().toString());

        // The records and exchange entries start their activities at once, so the next started
        // intent is read with no wait.
        profit.findViewById(R.id.tv_right_title).performClick();
        assertEquals(TotalOfExchangeActivity.class.getName(), next(profit).getComponent().getClassName());
        profit.findViewById(R.id.bt_goto_exchange).performClick();
        assertEquals(ExchangeActivity.class.getName(), next(profit).getComponent().getClassName());
        profit.findViewById(R.id.bt_bind_wx).performClick();
        // The withdrawal first asks the server for the user's info, so its start is awaited.
        LocalApiServer.await(() -> shadowOf(profit).peekNextStartedActivity() != null);
        assertEquals(CashActivity.class.getName(), next(profit).getComponent().getClassName());
    }

    @Test
    public void withoutRealNameAuthTheWithdrawalSendsToBindingAndAClosedWithdrawalShowsWhy() {
        // Real-name state 0 sends the withdrawal to BindWxActivity instead.
        api.answer("/user/info/getUserInfo.htm?userId=5", "{\"result\":0,\"userInfo\":{\"userID\":5,\"realNameAuthState\":0}}");
        MyProfitActivity profit = open();
        profit.findViewById(R.id.bt_bind_wx).performClick();
        LocalApiServer.await(() -> shadowOf(profit).peekNextStartedActivity() != null);
        assertEquals(BindWxActivity.class.getName(), next(profit).getComponent().getClassName());

        // ticketCount stays 1200 so open() can still wait on it; drawFlag 2 makes the click show
        // drawToast and start nothing.
        api.answer(INFO, "{\"result\":0,\"ticketCount\":1200,\"drawFlag\":2,\"drawToast\":\"Closed today\"}");
        MyProfitActivity closed = open();
        int shown = ShadowToast.shownToastCount();
        closed.findViewById(R.id.bt_bind_wx).performClick();
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Closed today", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    private MyProfitActivity open() {
        Activity personalCenter = Robolectric.buildActivity(Activity.class).setup().get();
        MyProfitActivity.start(personalCenter);
        MyProfitActivity profit = Robolectric.buildActivity(MyProfitActivity.class,
                shadowOf(personalCenter).getNextStartedActivity()).setup().get();
        TextView tickets = profit.findViewById(R.id.tv_star_tickets_count);
        LocalApiServer.await(() -> "1200".equals(tickets.getText().toString()));
        return profit;
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent off the queue, so successive calls see the intents in
        // start order.
        return shadowOf(activity).getNextStartedActivity();
    }
}
