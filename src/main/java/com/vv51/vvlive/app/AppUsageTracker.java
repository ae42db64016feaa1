package com.vv51.vvlive.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.vv51.vvlive.utils.EventReporter;

/**
 * Measures how long the app stays in the foreground: from the first activity started to the last
 * one stopped. Each such stretch is reported as an AppLifecycle event.
 */
public class AppUsageTracker implements Application.ActivityLifecycleCallbacks {

    private int startedActivities = 0;
    private long foregroundSince;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            EventReporter.reportAppLifecycle(SystemClock.elapsedRealtime() - foregroundSince);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
