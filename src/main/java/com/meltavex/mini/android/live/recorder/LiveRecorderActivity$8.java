/*
 * Reacts to connectivity broadcasts for the live recorder. A true no-connectivity extra calls
 * markAudienceListLoaded with true, tells the live caller the network is gone, and stops there.
 * Otherwise, when extraInfo is non-empty, it may show a toast chosen by network type, resumes the
 * stream if liveDialogHelper reports the network available, and tells the caller the network is
 * back. A broadcast with no extras is ignored.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.live.service.NetWorkService;
import com.meltavex.mini.android.utils.Methods;

import java.util.Iterator;

class LiveRecorderActivity$8 extends BroadcastReceiver {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$8(LiveRecorderActivity arg1) {
        this.activity = arg1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras == null) {
            return;
        }

        Iterator<String> keys = extras.keySet().iterator();
        while(keys.hasNext()) {
            String key = keys.next();
            new StringBuilder("Key=").append(key).append(", content=").append(extras.get(key));
        }

        if(extras.containsKey("noConnectivity") && extras.getBoolean("noConnectivity")) {
            LiveRecorderActivity.markAudienceListLoaded(this.activity, true);
            if(this.activity.liveCaller != null) {
                this.activity.liveCaller.onNetUnavailable();
            }

            return;
        }

        if((extras.containsKey("extraInfo")) && (!TextUtils.isEmpty(extras.getString("extraInfo")))) {
            // The key names match ConnectivityManager's extras, where type 0 is mobile and 1 is
            // Wi-Fi. A missing type reads as -1, which shows no toast but still resumes the stream
            // and notifies the caller.
            int networkType = extras.getInt("networkType", -1);
            if(networkType == 0) {
                Methods.showToast(NetWorkService.message, true);
            }
            else if(networkType == 1 && this.activity.audienceListLoaded) {
                Methods.showToast("无线网络连接成功!", true);
            }

            if(this.activity.liveDialogHelper.isNetworkAvailable()) {
                this.activity.resumeStream();
            }
            if(this.activity.liveCaller != null) {
                this.activity.liveCaller.onNetAvailable();
            }
        }
        return;
    }
}
