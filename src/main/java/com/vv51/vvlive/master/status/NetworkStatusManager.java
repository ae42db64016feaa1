/*
 * Owns the headset, phone-call and network monitors and passes their queries through.
 * startMonitors starts all three on the application context and PreQuit stops them in the same
 * order. onCreate does not start them, so queries made before startMonitors reach unstarted
 * monitors.
 */
package com.vv51.vvlive.master.status;

import android.content.Context;

import com.vv51.vvlive.roots.BaseService;

public class NetworkStatusManager extends BaseService {
    private HeadsetMonitor headsetMonitor = new HeadsetMonitor();

    private PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor();

    private NetworkMonitor networkMonitor = new NetworkMonitor();

    public NetworkStatusManager(Context context) {
        super(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 开始监听
    public void startMonitors() {
        // Each start registers broadcast receivers, so calling startMonitors twice registers them
        // again.
        headsetMonitor.start(getApplicationContext());
        phoneStateMonitor.start(getApplicationContext());
        networkMonitor.start(getApplicationContext());
    }

    @Override
    public void PreQuit() {
        super.PreQuit();
        // The monitors are stopped after the base PreQuit runs.
        headsetMonitor.stop();
        phoneStateMonitor.stop();
        networkMonitor.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isHeadsetInserted() {
        return headsetMonitor.isHeadsetInserted();
    }

    public boolean isMobileNetwork() {
        return networkMonitor.isMobileNetwork();
    }

    public boolean isWifiNetwork() {
        return networkMonitor.isWifiNetwork();
    }
}
