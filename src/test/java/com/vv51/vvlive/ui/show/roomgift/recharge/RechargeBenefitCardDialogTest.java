/*
 * Opens the recharge benefit card dialog the way a web page does: a BoxWebViewActivity is started,
 * its page marked finished, and a useRechargeCards message is posted through the VVJsBridge
 * JavaScript interface. openFromWebPage then waits for the dialog's tag and for the price taken
 * from the pack detail answer. Each test seeds the useRechargeRebateCard answer with a code, may
 * pick a pay channel, presses recharge and waits for a new toast, whose text in txt_top_toast
 * tells the outcome; the order endpoint's log shows whether an order was made.
 */
package com.vv51.vvlive.ui.show.roomgift.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Using a recharge benefit card from a web page: the card's pack is shown, and once the server
 * takes the card an order is made and paid through the billing stand-in, which answers unpaid; a
 * card the server refuses makes no order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class RechargeBenefitCardDialogTest {
    /**
     * userPackID 77 matches the data posted through the bridge.
     */
    private static final String USE_CARD = "/api/pack/useRechargeRebateCard.htm?userPackID=77";
    private static final String ORDER = "/trans/order/create4app.htm";

    /**
     * Pack 3 answers with item p30, price 30 and product count 300; these become the order query's
     * payItemId, payPrice and prodCount.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/api/pack/getPackConfigByID.htm?packCfgID=3", "{\"result\":0,\"items\":{\"itemID\":\"p30\","
                    + "\"payItemPrice\":30,\"payItemProdCount\":\"300\",\"remark\":\"330\"}}")
            .answer(ORDER, "{\"result\":0,\"payOrderId\":\"o-1\",\"payInfo\":\"order=o-1\"}");

    @Before
    public void logIn() {
        // Logs in user 5, named Me, before each test.
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void aTakenCardIsOrderedAndPaidThroughTheBillingStandInAndReportedUnpaid() throws Exception {
        // Code 1 is the card answer these tests treat as taken; the refused test uses 4.
        api.answer(USE_CARD, "{\"result\":0,\"code\":1}");
        RechargeBenefitCardDialog card = openFromWebPage();
        card.getView().findViewById(R.id.rl_choose_alipay).performClick();
        // Toast count taken before the click, so the wait below reacts only to toasts from this
        // recharge.
        int shown = ShadowToast.shownToastCount();
        card.getView().findViewById(R.id.rl_sure_recharge).performClick();

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        // The order query is built from the pack 3 answer; payVendor is the value the app sends
        // for the chosen channel.
        assertTrue(api.received(ORDER + "?payItemId=p30&payVendor=70&prodCount=300&payPrice=30", ""));
        // The expected toast is the user-cancel message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wxpay_error_user_cancel_in_c), toast());
    }

    @Test
    public void aWechatOrderWithoutPayParametersIsReportedFailed() throws Exception {
        api.answer(USE_CARD, "{\"result\":0,\"code\":1}");
        RechargeBenefitCardDialog card = openFromWebPage();
        // The seeded order answer has only payOrderId and payInfo, so a WeChat order gets no pay
        // parameters and ends in wxpay_error_comm.
        card.getView().findViewById(R.id.rl_choose_wechat_pay).performClick();
        int shown = ShadowToast.shownToastCount();
        card.getView().findViewById(R.id.rl_sure_recharge).performClick();

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wxpay_error_comm), toast());
    }

    @Test
    public void aRefusedCardShowsItsCodeAndMakesNoOrder() throws Exception {
        // Code 4 is refused; recharge_failed formats that code into its message.
        api.answer(USE_CARD, "{\"result\":0,\"code\":4}");
        RechargeBenefitCardDialog card = openFromWebPage();
        int shown = ShadowToast.shownToastCount();
        // No channel is picked: the refusal ends the flow before any order.
        card.getView().findViewById(R.id.rl_sure_recharge).performClick();

        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recharge_failed, "4"), toast());
        // No request reached the order endpoint.
        assertNull(api.request(ORDER));
    }

    private RechargeBenefitCardDialog openFromWebPage() throws Exception {
        // A plain Robolectric activity is the launcher; launch records the intent on it, and that
        // intent then builds the page activity.
        Activity base = Robolectric.buildActivity(Activity.class).setup().get();
        BoxWebViewActivity.launch(base, "", "https://h5.vendor.example/benefit");
        BoxWebViewActivity page = Robolectric.buildActivity(BoxWebViewActivity.class,
                shadowOf(base).getNextStartedActivity()).setup().get();
        WebView webView = page.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the same page address.
        shadow.getWebViewClient().onPageFinished(webView, "https://h5.vendor.example/benefit");
        Object bridge = shadow.getJavascriptInterface("VVJsBridge");
        // The bridge's class is not visible to the test, so postMessage is found and called by
        // reflection; setAccessible covers a class that is not public.
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        // handlerName picks the useRechargeCards handler; data carries user pack 77 and pack
        // config 3, which the seeded answers match, and packName Benefit becomes the title.
        postMessage.invoke(bridge, "{\"handlerName\":\"useRechargeCards\",\"data\":"
                + "{\"userPackID\":77,\"packCfgID\":3,\"packName\":\"Benefit\"},\"callbackId\":\"js_1\"}");

        LocalApiServer.await(() -> page.getSupportFragmentManager().findFragmentByTag("RechargeBenefitCardDialog") != null);
        RechargeBenefitCardDialog card = (RechargeBenefitCardDialog) page.getSupportFragmentManager()
                .findFragmentByTag("RechargeBenefitCardDialog");
        // recharge_money formatted with 30, the payItemPrice of pack 3; seeing it shows the pack
        // detail has been loaded.
        String price = card.getString(R.string.recharge_money, "30");
        LocalApiServer.await(() -> price.equals(text(card, R.id.tv_recharge_money_account)));
        assertEquals("Benefit", text(card, R.id.tv_recharge_money_title));
        return card;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Toasts here use a custom view, so the text is read from its txt_top_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString();
    }
}
