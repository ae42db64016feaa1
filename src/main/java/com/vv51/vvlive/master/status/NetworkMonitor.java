/*
 * Listens for proxy and connectivity broadcasts between start and stop and answers on-demand
 * network-type queries. A proxy change passes the system proxy host and port to the API client. A
 * connectivity change stores the new type and posts a NetTypeChangeEvent on the default EventBus.
 * The query methods ask NetworkUtils each time rather than reading the stored type, and they need
 * start to have set the context.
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

public class NetworkMonitor {
    private Logger2 logger = Logger2.getLogger(NetworkMonitor.class);
    private Context context;
    private BroadcastReceiver receiver;
    /**
     * The last type seen by a connectivity broadcast; it is only used to fill the posted event.
     */
    private NetworkUtils.NetworkType netType = NetworkUtils.NetworkType.NET_TYPE_UNKNOWN;

    // 开始监听
    public void start(Context context) {
        this.context = context;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.Proxy.PROXY_CHANGE_ACTION);

        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logger.info("On " + intent.getAction());
                handleIntent(intent);
            }
        };
        context.registerReceiver(receiver, filter);
    }

    /**
     * Uses the context stored by start rather than the broadcast's own context.
     */
    private void handleIntent(Intent intent) {
        if (android.net.Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
            AppCore.getInstance().getAppComponent().getMasterApiClient()
                    .setHostPort(NetworkUtils.getProxyHost(), NetworkUtils.getProxyPort());
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetTypeChangeEvent event = new NetTypeChangeEvent();
            event.setType(NetTypeChangeEvent.NetTypeChangeEventType.kEVENT_NetTypeChange);
            // As in the event setup below, the new-type field holds the previous type and the
            // old-type field holds the type just read; for example WIFI to 4G posts newNetType
            // WIFI and oldNetType 4G.
            event.setNewNetType(netType);
            netType = NetworkUtils.getNetworkType(context);
            logger.info("On " + intent.getAction() + " " + netType);
            event.setOldNetType(netType);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Only 2G, 3G and 4G count as mobile; WIFI, UNKNOWN and any other type return false.
     */
    public boolean isMobileNetwork() {
        NetworkUtils.NetworkType currentType = NetworkUtils.getNetworkType(context);
        return currentType == NetworkUtils.NetworkType.NET_TYPE_2G
                || currentType == NetworkUtils.NetworkType.NET_TYPE_3G
                || currentType == NetworkUtils.NetworkType.NET_TYPE_4G;
    }

    public boolean isWifiNetwork() {
        return NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NET_TYPE_WIFI;
    }

    /**
     * Must follow start and be called once, because the receiver field and the context come from
     * start.
     */
    public void stop() {
        context.unregisterReceiver(receiver);
    }
}
