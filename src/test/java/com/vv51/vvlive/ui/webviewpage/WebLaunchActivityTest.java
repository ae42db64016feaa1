package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;

/**
 * A web link, as a browser opens it, reaches WebLaunchActivity (the manifest's VIEW filter for the
 * host of the app's web pages): after a login, type 0 opens the live's room, another type its
 * replay, and a link without a type finishes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLaunchActivityTest {

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aLinkOpensTheLivesRoomOrItsReplayAndOneWithoutATypeNothing() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912348001");
        long live;
        synchronized (StandIns.store()) {
            live = StandIns.store().liveOf(1001).info.liveID;
        }

        browse(phone, "liveID=" + live);
        assertTrue(phone.current() instanceof MainActivity);

        browse(phone, "type=0&liveID=" + live);
        assertTrue(phone.screen(), phone.await(() -> phone.find("tv_normal_dialog_confirm") != null));
        phone.tap("tv_normal_dialog_confirm");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));
        assertEquals(live, AppCore.getInstance().getAppComponent().getRoomController().getLiveId());
        phone.back();
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MainActivity));

        browse(phone, "type=1&liveID=" + live);
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof LiveReplayActivity));
        PushLiveInfo replay = (PushLiveInfo) phone.current().getIntent().getSerializableExtra("liveReplayUrl");
        assertEquals(live, replay.liveID);
    }

    private static void browse(AppDriver phone, String query) {
        phone.browse("https://live.service.example/wx/s/?" + query);
    }
}
