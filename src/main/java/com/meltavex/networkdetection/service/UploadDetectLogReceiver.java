/*
 * Starts an upload of locally stored detection logs when Wi-Fi reports a connected network and at
 * least an hour has passed since the last successful upload. The timestamp is static, so every
 * receiver instance shares it for the life of the process.
 */
package com.meltavex.networkdetection.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.DateUtils;

import com.meltavex.networkdetection.Utils.NetworkDetectUtil;

public class UploadDetectLogReceiver extends BroadcastReceiver {

    private static long elapsedSinceUpload;
    private long lastCheck;

    /**
     * Starts at 0, so the first connected event after the process starts always passes the
     * one-hour check. It is set only after a successful upload, so a failed upload is tried again
     * on the next connect event.
     */
    static long lastUploadTime;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Computed on every broadcast, before the action check. Example: a last upload at
        // 1,000,000 ms and an event at 3,000,000 ms give 2,000,000 ms, below the 3,600,000 of
        // HOUR_IN_MILLIS, so no upload starts.
        elapsedSinceUpload = System.currentTimeMillis() - lastUploadTime;
        String action = intent.getAction();
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State state = networkInfo.getState();
            if (state.equals(NetworkInfo.State.CONNECTED) && elapsedSinceUpload >= DateUtils.HOUR_IN_MILLIS) {   //两次上传间隔超过一小时
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectInfo = wifiManager.getConnectionInfo();
                // onReceive runs on the main thread, so the upload runs on a thread of its own and
                // the receiver does not block.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean flag = NetworkDetectUtil.tryUploadLocalLog(context);
                        if (flag) {
                            lastUploadTime = System.currentTimeMillis();
                        }
                    }
                }).start();

                StringBuilder sb = new StringBuilder("连接到网络");
                sb.append(connectInfo.getSSID());

            }

        }
    }


}
