/*
 * A receiver that, once register is called, handles proxy and connectivity broadcasts. A proxy
 * change passes the system proxy host and port to the API client. A connectivity change reads the
 * network type, stores it, and posts a NetTypeChangeEvent on the default EventBus.
 */
package com.vv51.vvlive.master.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final Logger2 logger = Logger2.getLogger(NetBroadcastReceiver.class);

    /**
     * The last network type seen; it stays UNKNOWN until the first connectivity broadcast.
     */
    private NetworkUtils.NetworkType netType = NetworkUtils.NetworkType.NET_TYPE_UNKNOWN;

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.Proxy.PROXY_CHANGE_ACTION);
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Needs the same context used in register; Android throws IllegalArgumentException for a
        // receiver that is not registered.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("On " + intent.getAction());
        if (android.net.Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
            AppCore.getInstance().getAppComponent().getMasterApiClient()
                    .setHostPort(NetworkUtils.getProxyHost(), NetworkUtils.getProxyPort());
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetTypeChangeEvent event = new NetTypeChangeEvent();
            event.setType(NetTypeChangeEvent.NetTypeChangeEventType.kEVENT_NetTypeChange);
            // The new-type field gets the type stored before this broadcast, and the old-type
            // field gets the type just read; going from UNKNOWN to WIFI posts newNetType UNKNOWN
            // and oldNetType WIFI.
            event.setNewNetType(netType);
            netType = NetworkUtils.getNetworkType(context);
            logger.info("On " + intent.getAction() + " " + netType);
            event.setOldNetType(netType);
            EventBus.getDefault().post(event);
        }
    }
}
