package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.ui.setting.aboutVVLive.AppUpdateJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;
import server.Store;

/**
 * The anchor protocol before a user's first live, from the start: a new user (protocolFlag 0 at
 * the backend) who goes live is shown the protocol, whose page the stand-in serves; agreeing opens
 * the prepare-live screen and the backend keeps the agreement, so his next live goes straight to
 * the prepare-live screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorProtocolActivityTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aNewUserIsShownTheProtocolOnceAndHisAgreementIsKept() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912349101");
        phone.tap("iv_room_enter").tap("iv_launch_live");
        assertTrue(phone.screen(), phone.current() instanceof AnchorProtocolActivity);
        AppUpdateJobTest.assertServed(shadowOf((WebView) phone.find("bv_protocol")).getLastLoadedUrl(),
                phone.current().getString(R.string.anchor_protocol));

        phone.tap("btn_agree_protocol");
        assertTrue(phone.screen(), phone.current() instanceof BeginLiveActivity);
        Store.User me = StandIns.store().userByPhone("13912349101");
        assertTrue(phone.await(() -> me.info.protocolFlag == 1));

        phone.back().tap("iv_room_enter").tap("iv_launch_live");
        assertTrue(phone.screen(), phone.current() instanceof BeginLiveActivity);
    }
}
