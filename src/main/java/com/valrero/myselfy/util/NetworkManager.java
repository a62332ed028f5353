/*
 * Tells whether the device is online by asking the system ConnectivityManager for its active
 * network.
 */
package com.valrero.myselfy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    /**
     * True when the active network is connected.
     */
    public static boolean checkInternetConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network at all counts as offline.
        return info != null && info.isConnected();
    }
}
