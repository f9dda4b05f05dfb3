package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;

/**
 * Registered by visible screens for SCREEN_ON and SCREEN_OFF. With the screen off the app counts
 * as in the background (so pushes are shown as notifications); the next activity start sets it
 * back to the foreground.
 */
public class ScreenOnOrOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            RenrenApplication.setInBackground(true);
        }
    }
}
