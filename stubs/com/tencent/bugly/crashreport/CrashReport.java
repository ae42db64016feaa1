// Stand-in for Bugly (com.tencent.bugly), the crash reporting service, which is not run here: the
// served library reports to the maker's service on a remote host, which no run may call. Nothing
// is reported; the test crash still throws.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test!");
    }

    /** There is no ANR monitor here to catch a stall, so none is made. */
    public static void testANRCrash() {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setDeviceID(String deviceId) {
        }

        public void setEnableANRCrashMonitor(boolean enable) {
        }
    }
}
