/*
 * Listens for system proxy and connectivity broadcasts once register has been called with a
 * context, and handles each kind separately. A proxy change points the master API client at the
 * current proxy host and port; a connectivity change builds a NetStateEvent carrying the current
 * network type and passes it to the default EventBus. unregister removes the receiver from the
 * given context.
 */
package com.vv51.vvlive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Proxy;

import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.EventType;
import com.vv51.vvlive.event.NetStateEvent;

import de.greenrobot.event.EventBus;

import org.apache.log4j.Logger;

/**
 * 监听代理变化
 * 监听网络连接状态
 *
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final static Logger logger = Logger.getLogger(NetBroadcastReceiver.class);
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Proxy.PROXY_CHANGE_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("On " + intent.getAction());
        if(Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())){
            // Host and port are read from NetworkUtils at each broadcast, so the client follows
            // the proxy setting in force at that moment.
            AppCore.getInstance().getAppComponent().getMasterApiClient().setHostPort(NetworkUtils.getProxyHost(),NetworkUtils.getProxyPort());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetStateEvent netStateEvent = new NetStateEvent();
            netStateEvent.setEventType(EventType.kEVENT_NetTypeChange);
            // The value from NetworkUtils.getNetType goes onto the event unchanged.
            int lan = NetworkUtils.getNetType(context);
            netStateEvent.setNetType(lan);
            EventBus.getDefault().d(netStateEvent);

        }
    }
}
