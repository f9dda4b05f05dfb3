/*
 * Reacts to connectivity-change broadcasts by reading the active network from ConnectivityManager
 * and storing both on the activity. On available Wi-Fi it starts downloading all gift files. On
 * mobile data it destroys the APNG download engineer if that is not running. On any available
 * network it may also trigger the startup data request.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimDownloadEngineer;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.GiftFileDownloadService;
import com.meltavex.mini.android.settingManager.SettingManager;

//网络状态改变的广播
class NewDesktopActivity$40 extends BroadcastReceiver {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$40(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            this.desktopActivity.connectivityManager = (ConnectivityManager) this.desktopActivity.getSystemService("connectivity");
            this.desktopActivity.networkInfo = this.desktopActivity.connectivityManager.getActiveNetworkInfo();
            if (this.desktopActivity.networkInfo != null && this.desktopActivity.networkInfo.isAvailable()) {
                this.desktopActivity.networkInfo.getTypeName();
                // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE, so only type
                // 0 reaches the mobile branch.
                if (this.desktopActivity.networkInfo.getType() == 1) {
                    GiftFileDownloadService.downloadAll(this.desktopActivity);
                } else if (this.desktopActivity.networkInfo.getType() != 9 && this.desktopActivity.networkInfo.getType() == 0) {
                    ApngAnimDownloadEngineer engineer = ApngAnimDownloadEngineer.getInstance();
                    if (!engineer.running.get()) {
                        engineer.destroy();
                    }
                }
                // The request runs only while bootstrapDone and dataRequested are both unset and
                // the setting allows loading on a network change. A connection that comes back
                // before the startup data was fetched therefore starts the fetch.
                if (!this.desktopActivity.bootstrapDone.get() && !this.desktopActivity.dataRequested.get() && SettingManager.getInstance().shouldLoadOnNetworkChange()) {
                    NewDesktopActivity.requestStartupDataOf(this.desktopActivity, false);
                }
            }
        }
    }
}
