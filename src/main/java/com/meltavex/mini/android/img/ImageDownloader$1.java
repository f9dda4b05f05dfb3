/*
 * Listens for connectivity broadcasts and updates the static ImageDownloader fields
 * networkAvailable and proxyHost, which every download task reads before making its request.
 */
package com.meltavex.mini.android.img;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;

final class ImageDownloader$1 extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // With no active or connected network the method returns early. Tasks then skip their
        // requests, and proxyHost keeps its previous value.
        if (info == null || !info.isConnected()) {
            ImageDownloader.networkAvailable = false;
            return;
        }

        ImageDownloader.networkAvailable = true;
        String apn = info.getExtraInfo();
        // Cleared before the APN check, so any network without a listed APN connects directly.
        ImageDownloader.proxyHost = null;
        if (apn != null) {
            new StringBuilder("apn: ").append(apn);
            apn = apn.toLowerCase();
            // The APN name is lower-cased first, so matching ignores case. Listed WAP APN names
            // map to a fixed HTTP gateway on port 80.
            if (apn.equals("cmwap") || apn.equals("uniwap") || apn.equals("3gwap")) {
                ImageDownloader.proxyHost = new HttpHost("10.0.0.172", 80, "http");
            } else if (apn.equals("ctwap")) {
                ImageDownloader.proxyHost = new HttpHost("10.0.0.200", 80, "http");
            }
        }

        new StringBuilder("proxy: ").append(ImageDownloader.proxyHost);
    }
}
