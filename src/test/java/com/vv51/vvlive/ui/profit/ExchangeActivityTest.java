/*
 * Drives ExchangeActivity, launched through startExchange from a plain activity, against canned
 * answers: a balance of 500 tickets, a single level of 100 tickets for 10 diamonds, a price of 90
 * diamonds for a custom count, and a successful exchange. open() waits until the balance text
 * shows 500, so each test starts with the balance loaded. Dialogs are found in the support
 * fragment manager by tag after idling the main looper. The server's recorded requests tell which
 * calls were made.
 */
package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Exchanging star tickets for diamonds: a level of the server's list, once confirmed, is exchanged
 * on the server; a typed count larger than the balance is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ExchangeActivityTest {
    /**
     * Exchange path; the confirmed level must reach it with its ticket count, and the over-balance
     * count must never reach it.
     */
    private static final String EXCHANGE = "/trans/withdraw/exchange.htm";

    /**
     * The balance of 500 here is what makes the typed 900 in the second test too large.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/trans/withdraw/info.htm", "{\"result\":0,\"ticketCount\":500}")
            .answer("/trans/prod/el_list.htm", "{\"result\":0,\"levelList\":[{\"ticket\":100,\"diamond\":10}]}")
            .answer("/trans/withdraw/ticket2Diamond.htm", "{\"result\":0,\"diamond\":90}")
            .answer(EXCHANGE, "{\"result\":0}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void aConfirmedLevelIsExchangedOnTheServer() {
        ExchangeActivity exchange = open();
        ListView levels = exchange.findViewById(R.id.lv_exchange_choice);
        // The level list fills from the el_list answer later than setup, and exactly one row
        // matches the single level answered.
        LocalApiServer.await(() -> levels.getAdapter().getCount() == 1);
        int shown = ShadowToast.shownToastCount();

        // Clicking the first row opens a confirmation dialog; idling the looper commits the
        // fragment transaction so findFragmentByTag can see it.
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("NormalDialogFragment");
        confirm.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();

        // Waits for both a new toast and the exchange request, then checks that the request
        // carried the level's 100 tickets.
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown && api.request(EXCHANGE) != null);
        assertNotNull(api.request(EXCHANGE + "?ticket=100"));
        assertEquals(exchange.getString(R.string.exchange_diamond_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
    }

    @Test
    public void aTypedCountOverTheBalanceIsRefusedWithoutARequest() {
        ExchangeActivity exchange = open();
        // The button with id bt_bind_wx is labelled "Other amount" on this screen and opens the
        // custom-count dialog.
        TextView other = exchange.findViewById(R.id.bt_bind_wx);
        assertEquals("Other amount", other.getText().toString());
        other.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment custom = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("CustomExchangeDialog");
        EditText tickets = custom.getDialog().findViewById(R.id.et_input_ticket_count);
        // A digit past what a long holds is not taken.
        for (int i = 0; i < 20; i++) tickets.append("1");
        // The field shows its digits followed by " tickets": nineteen ones, 1111111111111111111,
        // fit under Long.MAX_VALUE (9223372036854775807), while twenty ones would not, so the
        // twentieth is refused.
        assertEquals("1111111111111111111 tickets", tickets.getText().toString());
        tickets.setText("");
        // 900 is typed one digit at a time with append, as the ones were, and the suffix still
        // follows it.
        for (String digit : new String[]{"9", "0", "0"}) tickets.append(digit);
        assertEquals("900 tickets", tickets.getText().toString());
        // Advancing 600 ms lets the dialog send its pricing request for 900; the confirm button
        // turning on marks its answer.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TextView confirm = custom.getDialog().findViewById(R.id.tv_normal_dialog_confirm);
        LocalApiServer.await(confirm::isEnabled);
        assertNotNull(api.request("/trans/withdraw/ticket2Diamond.htm?ticket=900"));

        // 900 exceeds the balance of 500, so confirming shows the InsBalDialog and sends no
        // exchange request.
        confirm.performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(exchange.getSupportFragmentManager().findFragmentByTag("InsBalDialog"));
        assertNull(api.request(EXCHANGE));
    }

    private ExchangeActivity open() {
        // startExchange is called on a plain activity, and the intent it starts is used to build
        // ExchangeActivity, so the way the screen is launched is tested too.
        Activity profit = Robolectric.buildActivity(Activity.class).setup().get();
        ExchangeActivity.startExchange(profit);
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class,
                shadowOf(profit).getNextStartedActivity()).setup().get();
        // The expected text comes from the same string resource given 500 as a long, matching the
        // answered ticketCount.
        String balance = exchange.getString(R.string.star_ticket_value, 500L);
        LocalApiServer.await(() -> balance.equals(((TextView) exchange.findViewById(R.id.tv_ticket_balance)).getText().toString()));
        return exchange;
    }
}
