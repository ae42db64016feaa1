/*
 * Static helpers that report app and device identity for statistics headers. setContext must run
 * first, because every context-based getter reads the stored context. getUniqueId hashes device
 * id, model and serial once and reuses the result for the rest of the process.
 */
package com.vv51.vvlive.utils.stats;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vv51.vvlive.vvbase.ChannelIdProvider;
import com.draravio.eagle.util.DomainUtil;

public class DeviceInfo {

    private static Context appContext;
    /**
     * Null until the first getUniqueId call, then returned unchanged.
     */
    private static String cachedDeviceId = null;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            if(versionName==null||versionName.length()<=0)
            {
                versionName = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceId() {
        TelephonyManager telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getDeviceId();
    }

    public static String getUniqueId() {
        if (cachedDeviceId != null) return cachedDeviceId;
        try {
            // Plus signs are stripped from the model before hashing; any exception while building
            // the seed or hashing caches a fixed fallback, so later calls never retry.
            String seed = getDeviceId() + getModelName().replace("+", "") + getSerial();
            cachedDeviceId = DomainUtil.md5(seed);
        } catch (Exception e) {
            e.printStackTrace();
            cachedDeviceId = "00000000000000000000000000000000";
        }
        return cachedDeviceId;
    }

    public static String getSerial(){
        return (Build.SERIAL != null ? Build.SERIAL : "00000000");
    }

    public static String getModelName(){
        // Spaces are removed, so a model "A B" is reported as "AB".
        return (Build.SERIAL != null ? Build.MODEL.replaceAll(" ", "") : "00000000");
    }

    public static String getOsVersion(){
        return (Build.SERIAL != null ? Build.VERSION.RELEASE : "00000000");
    }

    public static String getChannel(){
        // getChannel reads the provider's current channel id and getOriginChannel its saved one.
        return ChannelIdProvider.getInstance(appContext).getChannelId();
    }

    public static String getOriginChannel(){
        return ChannelIdProvider.getInstance(appContext).getSavedChannelId();
    }
}
