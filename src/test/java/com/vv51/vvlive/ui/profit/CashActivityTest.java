/*
 * Drives CashActivity under Robolectric against a local API server whose rule answers a day limit
 * of 100, the bound WeChat nickname, a price of 5000 tickets and a successful application. Each
 * test logs in as user 5. open() then waits until both the limit and the nickname have loaded.
 * type() sets the amount field and advances the main looper 800 ms so the activity's handling of
 * the new text has run. Assertions read views, toasts and the server's recorded requests to tell
 * what was priced, refused or applied for.
 */
package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Withdrawing cash to the bound WeChat account: a typed amount is priced in tickets by the server,
 * then applied for, and the result screen shows it; amounts under 30 or over the day's limit are
 * refused before any application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class CashActivityTest {
    /**
     * The path of the application request: the priced amount must reach it with its query, and
     * refused amounts must leave no request at this path at all.
     */
    private static final String APPLY = "/trans/withdraw/apply.htm";

    /**
     * Each answer pairs a path with the JSON the server returns for it; the limit of 100 yuan is
     * what open() expects to see as "100.0", and 5000 is the ticket price the first test reads
     * back.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/trans/withdraw/amt_day.htm", "{\"result\":0,\"amt_day\":100}")
            .answer("/user/bind/getWxUserDraw.htm", "{\"result\":0,\"wxNickName\":\"WxMe\"}")
            .answer("/trans/withdraw/amount2Ticket.htm", "{\"result\":0,\"ticket\":5000}")
            .answer(APPLY, "{\"result\":0}");

    @Before
    public void logIn() {
        // Runs before every test so the activity's requests go out as the logged-in user with ID
        // 5.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void aPricedAmountIsAppliedForAndShownOnTheResultScreen() {
        CashActivity cash = open();
        assertEquals(cash.getString(R.string.cash_to_wx_account, "WxMe"), text(cash, R.id.tv_wx_nickname));
        type(cash, "50");
        // The confirm button turning on marks that the typed 50 was accepted and priced, after
        // which the price text should read the answered 5000.
        LocalApiServer.await(() -> cash.findViewById(R.id.bt_confirm_cash).isEnabled());
        assertEquals("5000", text(cash, R.id.tv_cash_have_star_ticket_number));
        assertNotNull(api.request("/trans/withdraw/amount2Ticket.htm?amount=50"));

        cash.findViewById(R.id.bt_confirm_cash).performClick();
        // The application answers later than the click, and the result screen's start is the sign
        // it has done so; only then is the request with amount=50 checked.
        LocalApiServer.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertNotNull(api.request(APPLY + "?amount=50"));
        Intent result = shadowOf(cash).getNextStartedActivity();
        // The intent the activity started is used to build a fresh CashResultActivity, which must
        // format the amount as the double 50 into its result string.
        CashResultActivity shown = Robolectric.buildActivity(CashResultActivity.class, result).setup().get();
        assertEquals(shown.getString(R.string.cash_money_result_value, 50d), text(shown, R.id.tv_cash_money));
    }

    @Test
    public void amountsOverTheDayLimitOrUnder30AreRefusedWithoutAnApplication() {
        CashActivity cash = open();
        // Counting toasts before typing means only a toast caused by 150 can end the wait below.
        int shown = ShadowToast.shownToastCount();
        // 150 is over the day limit of 100 answered above, so it is refused as soon as typed, and
        // the button stays off.
        type(cash, "150");
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(cash.getString(R.string.to_withdraw_up_fail), toast());
        assertFalse(cash.findViewById(R.id.bt_confirm_cash).isEnabled());

        // 20 passes the limit check and turns the button on; the under-30 rule shows up only on
        // the click, and the test reads that toast straight after it with no wait.
        type(cash, "20");
        LocalApiServer.await(() -> cash.findViewById(R.id.bt_confirm_cash).isEnabled());
        cash.findViewById(R.id.bt_confirm_cash).performClick();
        assertEquals(cash.getString(R.string.to_withdraw_low_30), toast());
        // Neither amount produced any application request.
        assertNull(api.request(APPLY));
    }

    @Test
    public void aLoneDecimalPointIsTakenAsNoAmount() {
        CashActivity cash = open();
        // A lone "." gives no amount: the price reads 0 and confirm stays off.
        type(cash, ".");
        assertEquals("0", text(cash, R.id.tv_cash_have_star_ticket_number));
        assertFalse(cash.findViewById(R.id.bt_confirm_cash).isEnabled());
    }

    private CashActivity open() {
        CashActivity cash = Robolectric.buildActivity(CashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashActivity.class)).setup().get();
        // Both startup loads must have landed: the limit formatted as "100.0", and the nickname
        // line differing from the template filled with an empty name, which shows a nickname
        // arrived.
        LocalApiServer.await(() -> "100.0".equals(text(cash, R.id.tv_cash_amt_day_yuan_number))
                && !text(cash, R.id.tv_wx_nickname).equals(cash.getString(R.string.cash_to_wx_account, "")));
        return cash;
    }

    private static void type(CashActivity cash, String amount) {
        ((EditText) cash.findViewById(R.id.et_input_cash_value)).setText(amount);
        // Advancing the main looper's clock 800 ms lets any work the activity posts after the text
        // change, delayed or not, run before the test checks its effects.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    private static String toast() {
        // Reads the text from the txt_top_toast view inside the latest toast's custom view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
