/*
 * Asks the system connectivity service, on each call, whether an active network exists and is
 * connected.
 */
package com.ixnotix.smartweather.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {

    /**
     * True when there is a connected network.
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means offline.
        return info != null && info.isConnected();
    }
}
