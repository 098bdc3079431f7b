/*
 * Reports whether the device has an active network that is connected, using the context given at
 * construction. getActiveNetworkInfo returns null when there is no active network, and that case
 * gives false.
 */
package com.misara.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connection_Detector {
    private Context context;

    public Connection_Detector(Context context) {
        this.context = context;
    }

    /**
     * True when the device has an active network that is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
