/*
 * Reports whether the active network is connected, through the context Utils holds, so Utils.init
 * must have run first.
 */
package indi.toaok.utils.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import indi.toaok.utils.Utils;

/**
 * Network state. Needs the ACCESS_NETWORK_STATE permission.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
