// Stand-in for Umeng analytics (MobclickAgent, obfuscated com.e.b as the code calls it), which
// cannot be had: no analytics server is reachable, so nothing is recorded or sent.
// a(Context, a_2) = setScenarioType, a(long) = setSessionContinueMillis, a(b_3) =
// startWithConfigure, a(boolean) = setCatchUncaughtExceptions, b(boolean) = setDebugMode,
// b(Context) = onResume, a(Context) = onPause, a(String) = onPageStart, b(String) = onPageEnd.
package com.e.b;

import android.content.Context;

public class b_2 {
    public enum a_2 {
        E_UM_NORMAL
    }

    /** UMAnalyticsConfig: app key and channel. */
    public static class b_3 {
        public b_3(Context context, String appKey, String channel) {
        }
    }

    public static void a(Context context, a_2 scenarioType) {
    }

    public static void a(long sessionContinueMillis) {
    }

    public static void a(b_3 config) {
    }

    public static void a(boolean catchUncaughtExceptions) {
    }

    public static void b(boolean debugMode) {
    }

    public static void b(Context context) {
    }

    public static void a(Context context) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }
}
