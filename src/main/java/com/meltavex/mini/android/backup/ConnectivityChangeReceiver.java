package com.meltavex.mini.android.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network for the photo backup. When Wi-Fi is up it marks that an update may be
 * fetched (isUpdate) and asks BackupPhotoReceiver for a check. BackupSuccessFragment also sends
 * it an explicit broadcast right after the daily or weekly frequency is chosen.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    private static volatile boolean updatePending;

    /**
     * True once Wi-Fi has been seen since the last call; the call clears it, so each Wi-Fi
     * connection lets one notice fetch through.
     */
    public static boolean isUpdate() {
        boolean pending = updatePending;
        updatePending = false;
        return pending;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        updatePending = true;
        context.sendBroadcast(new Intent(context, BackupPhotoReceiver.class));
    }
}
