/*
 * Keeps one GpsRefreshThread, starts it in onCreate, and stops and drops it in PreQuit. Callers
 * pause or resume reporting through this service and read the last server-supplied mic-up state
 * and auth-before-live flag. When no thread exists, the getters return 1 and false, and pause and
 * resume do nothing.
 */
package com.vv51.vvlive.master.gps;

import android.content.Context;

import com.vv51.vvlive.roots.BaseService;

public class GpsRefreshService extends BaseService {
    private GpsRefreshThread refreshThread;

    public GpsRefreshService(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread is named after its class and gets the application context, which it uses for
        // the location service.
        refreshThread = new GpsRefreshThread(GpsRefreshThread.class.getName(), getApplicationContext());
        refreshThread.start();
    }

    public void resumeRefresh() {
        if (refreshThread != null) {
            refreshThread.resumeRefresh();
        }
    }

    public void pauseRefresh() {
        if (refreshThread != null) {
            refreshThread.pauseRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void PreQuit() {
        refreshThread.quit();
        // Clearing the field turns later pause and resume calls into no-ops and makes the getters
        // fall back to their defaults.
        refreshThread = null;
        super.PreQuit();
    }

    public int getMicUpState() {
        // The fallback of 1 is the same value the thread starts with before any server reply.
        return refreshThread == null ? 1 : refreshThread.getMicUpState();
    }

    public boolean isAuthBeforeLive() {
        return refreshThread == null ? false : refreshThread.isAuthBeforeLive();
    }
}
