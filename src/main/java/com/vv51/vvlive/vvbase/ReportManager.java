/*
 * Sets up Bugly crash reporting with the app channel, version name, a fixed package name and the
 * hashed device id from DeviceInfo2, and forwards configuration and activity lifecycle events to
 * b_2. The resume and pause helpers pass the activity's simple class name, so both halves of a
 * screen's lifecycle carry the same label.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;

import com.e.b.b_2;
import com.tencent.bugly.crashreport.CrashReport;

public class ReportManager {
    // 初始化报错平台
    public static void initCrashReport(Context context, boolean isDebug){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(DeviceInfo.getChannel(context));
        String version = DeviceInfo2.getVersionName(context);
        // The version and device id are set only when non-empty; otherwise the strategy keeps its
        // own values.
        if( version != null && !version.equals("") ){
            strategy.setAppVersion(version);
        }
        strategy.setAppPackageName("com.vv51.vvlive");
        String deviceID = DeviceInfo2.getUniqueId(context);
        if( deviceID != null && !deviceID.equals("") ){
            strategy.setDeviceID(deviceID);
        }

        strategy.setEnableANRCrashMonitor(true);


        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }

    // 初始化统计平台
    public static void initStatistics(Context context, boolean isDebug){
        // The config uses the same channel string that the crash report strategy gets, and the b_2
        // calls that follow run in a fixed order.
        b_2.b_3 config = new b_2.b_3(context,"YOUR_UMENG_APP_KEY", DeviceInfo.getChannel(context));
        b_2.a(context, b_2.a_2.E_UM_NORMAL);
        b_2.a(60*1000L);
        b_2.a(config);
        b_2.a(false);
        b_2.b(isDebug);
    }


    /**
     * 在Activity的onResume中统计
     * @param context activity上下文
     */
    public static void onActivityResume(Context context) {
        // Resume calls b with the context and then a with the name; pause mirrors this with a and
        // b.
        b_2.b(context);
        b_2.a(context.getClass().getSimpleName());
    }

    /**
     * 在Activity的onPause中统计
     * @param context activity上下文
     */
    public static void onActivityPause(Context context) {
        b_2.a(context);
        b_2.b(context.getClass().getSimpleName());
    }

}
