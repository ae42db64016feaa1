/*
 * Drives RechargeActivity against a getUserInfo answer of 120 diamonds with external ID 1005, and
 * a product list of two items: 6 yuan for 60 and 30 yuan for 300. Tests wait for the list and the
 * user's account to load, click a product, and wait for a new toast or dialog. The order request's
 * query shows which product and which recipient ID were sent. Toasts are read from their custom
 * view. row() joins every text in a row so label, value and unit are checked together.
 */
package com.vv51.vvlive.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge: the screen shows the user's diamonds and the products of the server; a product is
 * ordered from the server and paid through the billing stand-in, which answers unpaid, so the
 * screen reports the payment as not made. Refused answers show their reason. For another user the
 * screen asks for his ID and confirms the price before the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class RechargeActivityTest {
    /**
     * Order creation path, answered differently by each test that orders.
     */
    private static final String ORDER = "/trans/order/create4app.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/info/getUserInfo.htm", "{\"result\":0,\"account\":120,"
                    + "\"userInfo\":{\"userID\":5,\"userIDExt\":1005,\"nickName\":\"Me\"}}")
            .answer("/trans/prod/list.htm", "{\"result\":0,\"payItems\":["
                    + "{\"payItemId\":\"p6\",\"price\":6,\"prodCount\":60},{\"payItemId\":\"p30\",\"price\":30,\"prodCount\":300}]}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void orderedProductIsPaidThroughTheBillingStandInAndReportedUnpaid() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView products = recharge.findViewById(R.id.recharge_products_lv);
        // Both the product list and the user's own account must have loaded; the account reads
        // 120.
        LocalApiServer.await(() -> products.getAdapter().getCount() == 2
                && "120".equals(text(recharge, R.id.tv_page_my_account)));
        assertEquals("Me", text(recharge, R.id.tv_page_my_name));
        // The external ID 1005 is shown in parentheses, not the internal userID 5.
        assertEquals("(1005)", text(recharge, R.id.tv_page_my_id));
        assertEquals("Diamonds: 120", row(recharge.findViewById(R.id.tv_page_my_account)));
        // The first product's price 6 is shown after the ¥ sign.
        assertEquals("¥6", text(products.getAdapter().getView(0, null, products), R.id.money_count_tv));

        // The order answer is set after the screen loaded but before the click that sends the
        // order.
        api.answer(ORDER, "{\"result\":0,\"payOrderId\":\"o-1\",\"payInfo\":\"order=o-1\"}");
        // logIn's token check fails here with its own "Request failed" toast: wait for a new one.
        int shown = ShadowToast.shownToastCount();
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        // The order names the first product by item id, count 60 and price 6, with payVendor 70
        // and the user's own external ID 1005 as recipient.
        assertNotNull(api.request(ORDER + "?payItemId=p6&payVendor=70&prodCount=60&payPrice=6&toUserId=1005"));
        // The payment comes back unpaid, so the toast is the user-cancel message.
        assertEquals(recharge.getString(R.string.wxpay_error_user_cancel_in_c), toastText());
    }

    @Test
    public void refusedProductListShowsTheErrorPanelAndARefusedOrderItsReason() {
        // A refused list (result -1) hides the product list and shows the error panel.
        api.answer("/trans/prod/list.htm", "{\"result\":-1}");
        RechargeActivity refused = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        LocalApiServer.await(() -> refused.findViewById(R.id.recharge_error_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.recharge_products_lv).getVisibility());

        // A second screen with one product and a refused order; the toast for that order result is
        // the gc_pay_max text.
        api.answer("/trans/prod/list.htm", "{\"result\":0,\"payItems\":[{\"payItemId\":\"p6\",\"price\":6,\"prodCount\":60}]}")
                .answer(ORDER, "{\"result\":13017}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView products = recharge.findViewById(R.id.recharge_products_lv);
        LocalApiServer.await(() -> products.getAdapter().getCount() == 1 && "Me".equals(text(recharge, R.id.tv_page_my_name)));
        int shown = ShadowToast.shownToastCount();
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(recharge.getString(R.string.gc_pay_max), toastText());
    }

    @Test
    public void anotherUsersRechargeAsksForHisIdAndConfirmsThePriceInYuan() {
        api.answer("/trans/user/getUserByExtId.htm?extId=1006", "{\"result\":0,"
                + "\"userInfo\":{\"userID\":6,\"userIDExt\":1006,\"nickName\":\"Zoe\"}}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView products = recharge.findViewById(R.id.recharge_products_lv);
        LocalApiServer.await(() -> products.getAdapter().getCount() == 2 && "Me".equals(text(recharge, R.id.tv_page_my_name)));
        // Switches to recharging another user, which brings up the ID field with its "User ID"
        // hint.
        recharge.findViewById(R.id.ll_page_my_to_other).performClick();
        EditText userId = recharge.findViewById(R.id.et_page_edit);
        assertEquals("User ID", String.valueOf(userId.getHint()));

        // Confirming with the field empty toasts "Enter a user ID"; every shown toast is searched
        // because that toast need not be the latest.
        recharge.findViewById(R.id.btn_page_edit_confirm).performClick();
        LocalApiServer.await(() -> shadowOf(recharge.getApplication()).getShownToasts().stream().anyMatch(toast ->
                "Enter a user ID".equals(((TextView) toast.getView().findViewById(R.id.txt_top_toast)).getText().toString())));

        // With 1006 typed, clicking the second product looks the user up by external ID and shows
        // a confirmation dialog.
        userId.setText("1006");
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 1);
        LocalApiServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Zoe", text(recharge, R.id.tv_page_other_name));
        // The dialog quotes the second product's price, 30, in yuan.
        assertEquals("Pay 30 yuan", row(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_dialog_count)));
    }

    @Test
    public void anotherUsersPaymentIsReportedWhenMyOwnAccountDidNotLoad() {
        // The user's own info is refused (-1), so the account never loads and only the product
        // list is awaited.
        api.answer("/user/info/getUserInfo.htm", "{\"result\":-1}")
                .answer("/trans/user/getUserByExtId.htm?extId=1006", "{\"result\":0,"
                        + "\"userInfo\":{\"userID\":6,\"userIDExt\":1006,\"nickName\":\"Zoe\"}}")
                .answer(ORDER, "{\"result\":0,\"payOrderId\":\"o-2\",\"payInfo\":\"order=o-2\"}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView products = recharge.findViewById(R.id.recharge_products_lv);
        LocalApiServer.await(() -> products.getAdapter().getCount() == 2);
        recharge.findViewById(R.id.ll_page_my_to_other).performClick();
        ((EditText) recharge.findViewById(R.id.et_page_edit)).setText("1006");
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        LocalApiServer.await(() -> ShadowDialog.getLatestDialog() != null);

        int shown = ShadowToast.shownToastCount();
        // Confirming sends the order for the first product to 1006, even though the user's own
        // account never loaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertNotNull(api.request(ORDER + "?payItemId=p6&payVendor=70&prodCount=60&payPrice=6&toUserId=1006"));
        assertEquals(recharge.getString(R.string.wxpay_error_user_cancel_in_c), toastText());
    }

    /** The words of the row that holds value, the value's label and unit with it. */
    private static String row(View value) {
        // Joins the texts of the row's direct TextView children in order, each after a space, then
        // trims; children "Pay", "30", "yuan" give "Pay 30 yuan".
        ViewGroup row = (ViewGroup) value.getParent();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                words.append(' ').append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return words.toString().trim();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }

    private static String text(RechargeActivity activity, int id) {
        // Searches the whole window, starting from its decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
