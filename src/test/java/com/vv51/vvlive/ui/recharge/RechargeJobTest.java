/*
 * Drives the whole app against the servers started once for the class. After a phone login it taps
 * through to the recharge screen and reads the product rows through the list's adapter. It then
 * taps the first product and inspects the order in the shared store, then checks that the balance
 * is still zero.
 */
package com.vv51.vvlive.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PayApi;
import server.StandIns;
import server.Store;

/**
 * Recharge: from the personal centre's diamonds the user opens the recharge screen, which lists
 * the seed products; ordering one makes an order that the billing stand-in leaves unpaid, so the
 * user still has no diamonds.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
    /**
     * Runs once before any test in the class, so the test here works against one started set of
     * services and one store.
     */
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theRechargeScreenListsTheProductsAndAnOrderStaysUnpaid() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13911110001");
        phone.tap("rl_personal_center").tap("ll_top_head_account_num");
        assertEquals(RechargeActivity.class, phone.current().getClass());
        ListView products = phone.current().findViewById(R.id.recharge_products_lv);
        // The list fills asynchronously, so the test polls for four rows before reading any;
        // assertTrue fails the test if the wait gives false.
        assertTrue(phone.await(() -> products.getAdapter().getCount() == 4));
        // A null convertView makes the adapter inflate a fresh row for position 0, so its text can
        // be read without the list laying it out.
        View first = products.getAdapter().getView(0, null, products);
        assertEquals("60 diamonds", text(first, R.id.diamond_count_tv));
        assertEquals("¥6", text(first, R.id.money_count_tv));
        assertEquals("¥298", text(products.getAdapter().getView(3, null, products), R.id.money_count_tv));

        phone.tap("60 diamonds");
        Store store = StandIns.store();
        // The order reaches the store asynchronously, so the test waits for it instead of reading
        // at once.
        assertTrue(phone.await(() -> !store.orders.isEmpty()));
        PayApi.Order order = store.orders.get(0);
        Store.User me = store.user(order.userId);
        assertEquals("13911110001", me.phone);
        assertEquals("d6", order.payItemId);
        assertEquals(me.id(), order.toUserId);
        assertEquals("unpaid", order.state);
        // Lets the app run on for a while, so any credit from the unpaid order would have shown by
        // the checks below.
        phone.settle(1500);
        assertEquals(0, me.diamonds);
        assertEquals("0", text(phone.current().getWindow().getDecorView(), R.id.tv_page_my_account));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
