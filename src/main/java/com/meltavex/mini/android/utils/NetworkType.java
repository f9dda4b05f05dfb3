/*
 * Caches the device's current connection class in a static field. update() reads the active
 * network from ConnectivityManager and classifies it with Methods helpers, and get() returns the
 * last stored value.
 */
package com.meltavex.mini.android.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mini.android.base.RenrenApplication;

public enum NetworkType {
    _2g,
    _3g,
    _4g,
    wifi;

    private static final String TAG = "NetworkType";
    private static NetworkType type;

    public static NetworkType get() {
        return type;
    }

    public static void update() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) RenrenApplication.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // The checks run in the order 2G, 3G, 4G, Wi-Fi and the first match wins. If none match,
        // type keeps its previous value, which is null before the first match.
        if (Methods.is2GNetwork(activeNetworkInfo)) {
            type = _2g;
        } else if (Methods.is3GNetwork(activeNetworkInfo)) {
            type = _3g;
        } else if (Methods.is4GNetwork(activeNetworkInfo)) {
            type = _4g;
        } else if (Methods.isWifi(activeNetworkInfo)) {
            type = wifi;
        }
        new StringBuilder("update: ").append(type);
    }
}
