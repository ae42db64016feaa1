package com.vv51.vvlive.ui.beginlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.StartLiveRsp;
import com.vv51.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoResultCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import server.StandIns;

/**
 * A live's life through the app's own API client against the stand-in backend, in the order the
 * go-live screens send it (main screen's live button, begin screen, anchor screen, end page):
 * created with the room stand-in's address, checked for its area (the sign), started under the
 * topic its title names and shown in the hot list, then stopped, after which its info says it
 * ended. (The anchor screen's own start needs the media stand-ins: AnchorLiveJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveJobTest {
    private static AppDriver phone;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aLiveIsCreatedCheckedStartedListedAndStopped() {
        phone = new AppDriver().launch().logInByPhone("13912346101");
        MasterApiClient api = AppCore.getInstance().getAppComponent().getMasterApiClient();

        CreateLiveRsp created = answer(MasterApiClient.CreateLiveCallback.class, api::checkAndStartLive);
        assertEquals(StandIns.roomPort, created.roomInfo.roomPort);
        long liveId = created.liveID;
        GetIsLiveForbiddenRsp checked = answer(MasterApiClient.IsLiveForbiddenCallback.class,
                cb -> api.getIsLiveForbidden(liveId, "Hangzhou", "Zhejiang", "China", "Night songs #Singing#", 0, 0, cb));
        assertEquals(VVProtoResultCode.LIVE_AREA_FORBIDDEN_CHECK_SUCCESS, checked.result);
        StartLiveRsp started = answer(MasterApiClient.StartLiveCallback.class, cb -> api.startLive(liveId, "Hangzhou", "Zhejiang",
                "China", "Night songs #Singing#", 1, null, 0, 0, checked.sign, 0, cb));
        assertEquals(0, started.result);

        GetHotLiveListRsp hot = answer(MasterApiClient.HotLiveListCallback.class, cb -> api.getHotLiveList("", "", "Singing", 1, 200, cb));
        assertTrue(hot.lives.stream().anyMatch(live -> live.liveID == liveId && live.description.equals("Night songs #Singing#")));

        // Sent offline, the stop fails; sent again once the phone is online, it reaches the server.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        assertThrows(AssertionError.class, () -> answer(MasterApiClient.StopLiveCallback.class, cb -> api.stopLive(liveId, cb)));
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StopLiveRsp stopped = answer(MasterApiClient.StopLiveCallback.class, cb -> api.stopLive(liveId, cb));
        assertEquals(liveId, stopped.getLiveID());
        GetLiveInfoRsp ended = answer(MasterApiClient.LiveInfoCallback.class, cb -> api.getPushLiveInfo(liveId, cb));
        assertEquals(2, ended.getLive().state);
    }

    /** Sends a request through the app's client with a callback of the given type and waits for its answer. */
    @SuppressWarnings("unchecked")
    private static <C, A> A answer(Class<C> type, Consumer<C> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept((C) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "IsCallable":
                    return true;
                case "OnError":
                    answer.set(new AssertionError("request failed: " + args[0]));
                    return true;
                default:
                    answer.set(args[0]);
                    return null;
            }
        }));
        assertTrue(phone.await(() -> answer.get() != null));
        if (answer.get() instanceof AssertionError) throw (AssertionError) answer.get();
        return (A) answer.get();
    }
}
