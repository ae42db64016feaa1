/*
 * Reads proxy settings from JVM system properties and classifies the device's connectivity through
 * ConnectivityManager. getNetworkType scans the known networks, takes the first connected one and
 * maps it to a NetworkType, grading mobile links by radio subtype. isHighSpeedNetwork builds on
 * that result, while isNetworkAvailable only looks at the active network. Nothing is cached, so
 * every call queries the system again.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    public static String emptyText = "";

    public static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    public static int getProxyPort() {
        // Returns -1 when http.proxyPort is unset; a value that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException to the caller.
        String port = System.getProperty("http.proxyPort");
        if (port != null) {
            return Integer.parseInt(port);
        }
        return -1;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType netType = NetworkType.NET_TYPE_NO;
        NetworkInfo[] info;

        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields NET_TYPE_NO rather than an error.
        if (connectivity == null) {
            return netType;
        }

        // From API 21 the list is built by asking getNetworkInfo for each Network from
        // getAllNetworks; older releases use getAllNetworkInfo directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo[] availableNets = null;
            Network[] allNetworks = connectivity.getAllNetworks();
            if (allNetworks != null) {
                availableNets = new NetworkInfo[allNetworks.length];
                // If one getNetworkInfo call throws, the entries after it stay null; the scan
                // below skips null entries and carries on with whatever was filled.
                try {
                    for (int i = 0; i < allNetworks.length; i++) {
                        availableNets[i] = connectivity.getNetworkInfo(allNetworks[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            info = availableNets;
        } else {
            info = connectivity.getAllNetworkInfo();
        }

        if (null != info) {
            // Only the first connected entry decides the result, because the break after the type
            // switch leaves the loop. With Wi-Fi and mobile both connected, whichever comes first
            // in the array wins.
            for (NetworkInfo tempInfo : info) {
                if ((null != tempInfo)
                        && (tempInfo.isConnected())) {
                    switch (tempInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            netType = NetworkType.NET_TYPE_WIFI;
                            break;

                        case ConnectivityManager.TYPE_MOBILE:
                            int subType = tempInfo.getSubtype();
                            // Mobile subtypes are grouped into generations; any subtype not listed
                            // here, such as one added after LTE, falls to NET_TYPE_UNKNOWN.
                            switch (subType) {
                                case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                                case 1: // TelephonyManager.NETWORK_TYPE_GPRS
                                case 2: // TelephonyManager.NETWORK_TYPE_EDGE
                                case 11: // TelephonyManager.NETWORK_TYPE_IDEN
                                case 7: // TelephonyManager.NETWORK_TYPE_1xRTT
                                    netType = NetworkType.NET_TYPE_2G;
                                    break;
                                case 3: // TelephonyManager.NETWORK_TYPE_UMTS
                                case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0
                                case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A
                                case 8: // TelephonyManager.NETWORK_TYPE_HSDPA
                                case 9: // TelephonyManager.NETWORK_TYPE_HSUPA
                                case 10: // TelephonyManager.NETWORK_TYPE_HSPA
                                case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
                                case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
                                case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
                                    netType = NetworkType.NET_TYPE_3G;
                                    break;
                                case 13: // TelephonyManager.NETWORK_TYPE_LTE
                                    netType = NetworkType.NET_TYPE_4G;
                                    break;
                                default:
                                    netType = NetworkType.NET_TYPE_UNKNOWN;
                                    break;
                            }
                            break;
                        // A connected network of any other type, for example Ethernet or
                        // Bluetooth, is reported as NET_TYPE_UNKNOWN.
                        default:
                            netType = NetworkType.NET_TYPE_UNKNOWN;
                            break;
                    }

                    break;
                }
            }
        }

        return netType;
    }

    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            // Unlike getNetworkType, only the active default network counts here, and isAvailable
            // is tested instead of isConnected.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isAvailable());
        }
    }

    public static boolean isHighSpeedNetwork(Context context) {
        NetworkType netType = NetworkUtils.getNetworkType(context);

        // 3G and faster count as high speed; NET_TYPE_2G, NET_TYPE_UNKNOWN and NET_TYPE_NO all
        // give false, so an unrecognised connection is treated as slow.
        return ((netType == NetworkType.NET_TYPE_WIFI) || (netType == NetworkType.NET_TYPE_4G) || (netType == NetworkType.NET_TYPE_3G));
    }

    /**
     * NET_TYPE_NO means no connected network was found; NET_TYPE_UNKNOWN means one was connected
     * but its type or subtype is not mapped.
     */
    public static enum NetworkType {
        NET_TYPE_NO,
        NET_TYPE_2G,
        NET_TYPE_3G,
        NET_TYPE_4G,
        NET_TYPE_WIFI,
        NET_TYPE_UNKNOWN;
    }
}
