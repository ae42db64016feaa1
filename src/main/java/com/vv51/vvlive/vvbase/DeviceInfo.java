package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's product name, channel and permission checks; version, model and hardware facts are in
 * DeviceInfo2.
 */
public class DeviceInfo {

    /**
     * Sent as the vv-prod header.
     */
    public static String getProductName() {
        return "vvliveandroid";
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getChannel(Context context) {
        return ChannelIdProvider.getInstance(context).getChannelId();
    }

    /**
     * The channel the app was first installed from.
     */
    public static String getOriginalChannel(Context context) {
        return ChannelIdProvider.getInstance(context).getSavedChannelId();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
