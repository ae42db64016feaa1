/*
 * Reacts to connectivity-change broadcasts. When the action is CONNECTIVITY_ACTION and an active
 * network exists, it asks NetworkStateManager to refresh its state and then hands the NetworkInfo
 * to DnsCacheManager. getNetworkInfo is a static helper that reads the active network from the
 * system ConnectivityManager and returns null for a null context or a missing service.
 */
package com.sina.util.dnscache.net.networktype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.sina.util.dnscache.DnsCacheManager;

public class NetworkStateReceiver extends BroadcastReceiver {

    public String tag = "TAG_NET";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo networkInfo = getNetworkInfo(context);
            // A null result means there is no active network, so a disconnect reaches neither
            // manager.
            if (networkInfo != null) {
                if (NetworkStateManager.getInstance() != null) {
                    NetworkStateManager.getInstance().refreshNetworkState();
                    // DnsCacheManager is told only after the state refresh, and only when a
                    // NetworkStateManager instance exists.
                    if (DnsCacheManager.getInstance() != null){
                        DnsCacheManager.getInstance().onNetworkStateChanged(networkInfo);
                    }
                }
            }
        }
    }


    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }
}
