/*
 * Reports the active network as one of three strings, using the connectivity service; a network
 * that exists but is not connected counts as none.
 */
package com.welrozo.shihuohd.imageloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /** "wifi" on Wi-Fi, "mobile" on another network, "none" without one. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
