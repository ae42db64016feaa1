package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The anchor protocol before a first live: agreeing opens the prepare-live screen with the created
 * live and stores the agreement on the server, so the next live skips the protocol.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AnchorProtocolActivityTest {
    private static final String UPDATE = "/user/info/updateUserInfo.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer(UPDATE, "{\"result\":0,\"userInfo\":{\"userID\":5,\"nickName\":\"Me\",\"protocolFlag\":1}}");

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void agreeingOpensThePrepareLiveScreenAndIsRememberedForTheNextLive() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRspInfo live = new LiveRspInfo();
        live.liveID = 31;
        AnchorProtocolActivity.launch(main, 5, live, "");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorProtocolActivity.class.getName(), intent.getComponent().getClassName());
        AnchorProtocolActivity protocol = Robolectric.buildActivity(AnchorProtocolActivity.class, intent).setup().get();

        protocol.findViewById(R.id.btn_agree_protocol).performClick();

        Intent begin = shadowOf(protocol).getNextStartedActivity();
        assertEquals(BeginLiveActivity.class.getName(), begin.getComponent().getClassName());
        assertEquals(31L, ((LiveRspInfo) begin.getSerializableExtra("live_info")).liveID);
        assertTrue(protocol.isFinishing());
        LocalApiServer.await(() -> AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getProtocolFlag() == 1);
        assertTrue(api.request(UPDATE).contains("userInfoJson={\"protocolFlag\":1}"));

        AnchorProtocolActivity.launch(main, 5, live, "");
        assertEquals(BeginLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
