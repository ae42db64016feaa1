package com.vv51.vvlive.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;
import server.Store;

/**
 * Exchange: an anchor of the seed (Bea, 5200 tickets earned) opens her income from the personal
 * centre, picks an exchange level and confirms; her tickets go down and her diamonds up at the
 * seed's rate (10 tickets = 7 diamonds), and the screen shows the new balance. She is real-name
 * verified, so her withdrawal opens at once, to the WeChat account the seed bound for her.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void anExchangeLevelTurnsTicketsIntoDiamondsAndTheWithdrawalNamesHerWeChatAccount() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13800000001");
        phone.tap("rl_personal_center").tap("ll_top_head_profit_num").tap("bt_goto_exchange");
        assertTrue(phone.screen(), phone.await(() -> phone.find("5200 tickets") != null && phone.find("100 tickets") != null));

        phone.tap("100 tickets");
        assertTrue(phone.screen(), phone.find("100 tickets for 70 diamonds") != null);
        phone.tap("tv_normal_dialog_confirm");

        assertTrue(phone.screen(), phone.await(() -> phone.find("5100 tickets") != null));
        Store.User bea = StandIns.store().userByPhone("13800000001");
        assertEquals(5100, bea.tickets);
        assertEquals(70, bea.diamonds);

        phone.back().tap("bt_bind_wx");
        assertTrue(phone.screen(), phone.await(() -> phone.find("To WeChat account BeaW") != null));
    }
}
