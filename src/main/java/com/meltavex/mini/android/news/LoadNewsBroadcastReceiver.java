/*
 * Starts a news fetch when a broadcast arrives, but only if push is enabled in settings, a session
 * key is set and a network is connected.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.settingManager.SettingManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

public class LoadNewsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Requires an active network that is available, then accepts any network in the full list that
     * is CONNECTED, which need not be the active one.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            for (NetworkInfo info : allNetworkInfo) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The network check runs once here for the log and again in the condition below.
        Methods.logInfo("LoadNewsBroadcastReceiver", "@onReceive -- isConnected = " + isNetworkAvailable(context));
        if (SettingManager.getInstance().isPushEnabled() && !TextUtils.isEmpty(ServiceProvider.sessionKey) && isNetworkAvailable(context)) {
            GetNewsListHelper.getInstance().loadNews();
        }
    }
}
