/*
 * Receiver for the dayNightAction broadcast; onCreate registers it and onDestroy unregisters it.
 * It sets cacheSwitch from the boolean extra "type", then disables the night mode row and switch.
 * It re-enables them 1900 ms later through a runnable posted on the fragment's mHandler, which is
 * created here if it does not exist yet.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class CommonSettingFragment$9 extends BroadcastReceiver {
    final CommonSettingFragment fragment;

    CommonSettingFragment$9(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        boolean isCacheScoreOpen = intent.getExtras().getBoolean("type");
        if (isCacheScoreOpen) {
            this.fragment.cacheSwitch.setStatus(true);
        } else {
            this.fragment.cacheSwitch.setStatus(false);
        }
        this.fragment.setClearEnabled(false);
        if (this.fragment.mHandler == null) {
            this.fragment.mHandler = new Handler();
        }
        this.fragment.mHandler.postDelayed(new CommonSettingFragment$9$1(this), 1900L);
    }
}
