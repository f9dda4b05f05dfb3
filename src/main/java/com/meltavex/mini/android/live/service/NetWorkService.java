package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.networkdetection.Utils.NetworkUtil;

public class NetWorkService {
    /**
     * Public and non-final, so callers can replace the toast text before warnIfNotWifi shows it.
     */
    public static String message = "主人，友情提示：现在木有WiFi哦~";

    // Shows a toast when a network is present but it is not WiFi (type 1)
    public static void warnIfNotWifi() {
        int networkType = NetworkUtil.getNetworkType(RenrenApplication.getContext());
        if (networkType != -1 && networkType != 1) {
            Methods.showToast(message, true);
        }
    }
}
