/*
 * Drives the pack shop fragment inside a live room under Robolectric. openShop seeds the pack
 * list, pack detail, balance and pay answers with one pack (id 9) at the given price, logs into
 * the API and the room, switches the room to the shop and waits for the balance of 500;
 * chooseAndBuy then taps the pack's cell and the send button. The first test follows the confirm
 * dialog in the activity's fragment manager through to a finished buy, the second checks that a
 * price over 500 stops at the balance prompt in the shop's own child manager.
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying a tool in the room's pack shop (opened from the knapsack's buy cell): the chosen pack is
 * confirmed in the buy dialog and bought on the server with diamonds; a pack dearer than the
 * balance prompts a recharge instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGiftFragmentTest {
    private static final long USER_ID = 1234L;
    /**
     * Pay endpoint; the count check later pins the query the app builds for it, pack 9 and
     * buyCount 1.
     */
    private static final String PAY = "/api/pack/payPackItem.htm";

    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void aChosenPackIsConfirmedAndBoughtOnTheServer() throws Exception {
        // A price of 100 fits inside the seeded balance of 500.
        BuyGiftFragment shop = openShop(100);
        ShowActivity show = (ShowActivity) shop.getActivity();
        chooseAndBuy(shop);
        // The buy dialog takes the shop's place.
        LocalApiServer.await(() -> show.getSupportFragmentManager().findFragmentByTag("showSureBuyToolDialog") != null);
        DialogFragment confirm = (DialogFragment) show.getSupportFragmentManager().findFragmentByTag("showSureBuyToolDialog");
        TextView total = confirm.getView().findViewById(R.id.tv_total_price);
        // The total must include the one pack's price of 100; contains allows other text around
        // the number.
        LocalApiServer.await(() -> total.getText().toString().contains("100"));

        confirm.getView().findViewById(R.id.rl_sure_buy).performClick();
        TextView waiting = confirm.getView().findViewById(R.id.tv_waiting);
        String bought = show.getString(R.string.buy_success);
        // buy_success appears in tv_waiting once the pay answer (result 0, diamondCount 400) has
        // been handled.
        LocalApiServer.await(() -> bought.equals(waiting.getText().toString()));
        // Exactly one pay request with this query, so the confirm click buys once and sends
        // platForm and fromType as shown.
        assertEquals(1, api.count(PAY + "?packCfgID=9&buyCount=1&platForm=2&fromType=1"));
    }

    @Test
    public void aPackDearerThanTheBalancePromptsARecharge() throws Exception {
        // A price of 900 is over the balance of 500.
        BuyGiftFragment shop = openShop(900);
        chooseAndBuy(shop);
        LocalApiServer.await(() -> shop.getChildFragmentManager().findFragmentByTag("BalanceNotEnoughDialog") != null);
        // The confirm dialog must not open when the balance prompt does.
        assertNull(shop.getActivity().getSupportFragmentManager().findFragmentByTag("showSureBuyToolDialog"));
    }

    private BuyGiftFragment openShop(long price) throws Exception {
        // One pack config, id 9; the same JSON is the single list item and the detail answer for
        // getPackConfigByID.
        String pack = "{\"packCfgID\":9,\"packCfgName\":\"Card\",\"saleDiamond\":" + price + ",\"packCount\":1,\"unitName\":\"pc\"}";
        // answer returns the server, so the seeded answers chain.
        api.answer("/api/pack/getPackConfigListPage.htm", "{\"result\":0,\"items\":[" + pack + "]}")
                .answer("/api/pack/getPackConfigByID.htm?packCfgID=9", "{\"result\":0,\"items\":" + pack + "}")
                .answer("/trans/user/myDiamond.htm", "{\"result\":0,\"diamond\":500}")
                .answer(PAY, "{\"result\":0,\"create_code\":1,\"pay_code\":1,\"run_code\":1,\"diamondCount\":400}");
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // The knapsack's buy cell asks the room for mode 80, which opens the pack shop.
        show.setMode(80);
        BuyGiftFragment[] shop = new BuyGiftFragment[1];
        LocalApiServer.await(() -> (shop[0] = find(show.getSupportFragmentManager().getFragments())) != null
                && shop[0].getView() != null);
        TextView balance = shop[0].getView().findViewById(R.id.txt_account_diamond);
        // Waits for the balance to load so the shop has it before chooseAndBuy runs; the second
        // test depends on 900 being set against 500.
        LocalApiServer.await(() -> balance.getText().toString().contains("500"));
        return shop[0];
    }

    private static void chooseAndBuy(BuyGiftFragment shop) throws Exception {
        View[] cell = new View[1];
        LocalApiServer.await(() -> (cell[0] = findPack(shop.getView(), 9)) != null);
        cell[0].performClick();
        // Gives the selection half a second to take effect before send is pressed.
        Thread.sleep(500);
        shop.getView().findViewById(R.id.btn_send).performClick();
    }

    /**
     * Depth-first over a fragment list and each added fragment's child manager; null entries and
     * fragments that are not added are not descended into.
     */
    private static BuyGiftFragment find(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof BuyGiftFragment) return (BuyGiftFragment) fragment;
            if (fragment != null && fragment.isAdded()) {
                BuyGiftFragment found = find(fragment.getChildFragmentManager().getFragments());
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findPack(View view, int packCfgId) {
        // Pack cells carry their PackConfigInfo under the same gift_data tag the gift cells use.
        Object pack = view.getTag(R.id.gift_data);
        if (pack instanceof PackConfigInfo && ((PackConfigInfo) pack).getPackCfgID() == packCfgId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findPack(((ViewGroup) view).getChildAt(i), packCfgId);
            if (found != null) return found;
        }
        return null;
    }
}
