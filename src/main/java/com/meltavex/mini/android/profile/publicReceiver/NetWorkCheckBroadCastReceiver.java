/*
 * Reacts to connectivity broadcasts by reading the current wifi and mobile network states from
 * ConnectivityManager and sorting them into three cases: only mobile connected, neither connected,
 * or anything else. The listener field is set only through the private setNetworkListener and is
 * checked inside the first two cases.
 */
package com.meltavex.mini.android.profile.publicReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetWorkCheckBroadCastReceiver extends BroadcastReceiver {
    private NetWorkCheckBroadCastReceiver$NetWorkChangeListener networkListener;

    private void setNetworkListener(
            NetWorkCheckBroadCastReceiver$NetWorkChangeListener listener) {
        networkListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        State wifiState = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); // 获取wifi状态
        NetworkInfo mobileInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without mobile network info is treated as DISCONNECTED, so with wifi down it
        // falls into the no-network branch.
        State mobileState = mobileInfo != null
                ? mobileInfo.getState() : State.DISCONNECTED; // 获取手机状态
        // 如果wifi已经关闭,手机网络开启
        if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED == mobileState) {
            if (networkListener != null) {
                return;
            }
            // 无wifi,有手机网络
        } else if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState) {
            // 无wifi,无手机网络
            if (networkListener != null) {
                return;
            }
        }
        else if (wifiState != null) {
        }
    }
}
