/*
 * Reacts to connectivity broadcasts, which LiveVerticalFragment registers, by reading the Wi-Fi
 * and mobile states from ConnectivityManager. When mobile data is connected but Wi-Fi is not, it
 * shows NetWorkService.message as a toast.
 */
package com.meltavex.mini.android.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mini.android.live.service.NetWorkService;
import com.meltavex.mini.android.utils.Methods;

class LiveNetworkReceiver extends BroadcastReceiver {

    LiveNetworkReceiver(LiveVerticalFragment outerFragment) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //获取联网状态的NetworkInfo对象
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo info2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A state stays null when getNetworkInfo returned no info for that network type.
        NetworkInfo.State wifi = null;
        NetworkInfo.State mobile = null;
        if (info != null) {
            wifi = info.getState();
        }
        if (info2 != null) {
            mobile = info2.getState();
        }

        //WiFi未连接而移动网络已连接时给出提示
        if (wifi != null && mobile!= null){
            if(NetworkInfo.State.CONNECTED != wifi) {
                if (NetworkInfo.State.CONNECTED == mobile) {
                    Methods.showToast(NetWorkService.message, true);
                }
            }
        }
    }
}
