/*
 * Mirrors a day/night change that arrives as a broadcast. It sets the night-mode switch from the
 * intent's boolean "type" extra, locks the night-mode row, and unlocks it 1900 ms later through
 * the fragment's shared handler.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class VisitorCommonSettingFragment$6 extends BroadcastReceiver {
    final VisitorCommonSettingFragment fragment;

    VisitorCommonSettingFragment$6(VisitorCommonSettingFragment visitorCommonSettingFragment) {
        this.fragment = visitorCommonSettingFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "type" extra reads as false, so the switch is set off.
        if (intent.getExtras().getBoolean("type")) {
            this.fragment.nightModeSwitch.setStatus(true);
        } else {
            this.fragment.nightModeSwitch.setStatus(false);
        }
        this.fragment.setNightModeRowClickable(false);
        // The handler is created lazily and shared with toggleNightMode. new Handler() binds to
        // the looper of the thread that creates it.
        if (this.fragment.mHandler == null) {
            this.fragment.mHandler = new Handler();
        }
        this.fragment.mHandler.postDelayed(new VisitorCommonSettingFragment$6$1(this), 1900);
    }
}
