package com.vv51.vvlive.master.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Network status: the monitors AppCore starts turn each connectivity broadcast into a
 * NetTypeChangeEvent on the default EventBus that carries the type now in use (read through
 * getOldNetType, as the rooms do), and the manager answers Wi-Fi or mobile from the live type.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusManagerTest {
    private final List<NetTypeChangeEvent> events = new ArrayList<>();

    public void onEvent(NetTypeChangeEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aConnectivityChangePostsTheTypeNowInUse() {
        EventBus.getDefault().register(this);
        NetworkStatusManager status = AppCore.getInstance().getAppComponent().getNetworkStatusManager();

        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(status.isWifiNetwork());
        connect(ConnectivityManager.TYPE_MOBILE, 13);
        assertTrue(status.isMobileNetwork());

        assertEquals(2, events.size());
        assertEquals(NetworkType.NET_TYPE_WIFI, events.get(0).getOldNetType());
        assertEquals(NetworkType.NET_TYPE_4G, events.get(1).getOldNetType());
        assertEquals(NetTypeChangeEvent.NetTypeChangeEventType.kEVENT_NetTypeChange, events.get(1).getType());
    }

    /** The device's only network becomes one of the given type and subtype, and the system says so. */
    private static void connect(int type, int subtype) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(type + 1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }
}
