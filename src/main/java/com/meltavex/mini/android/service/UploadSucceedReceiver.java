/*
 * On any broadcast it receives, resets Variables.iconSizeA to 0 while holding
 * Variables.bitmapLock, so other code that synchronizes on that lock never sees the write
 * half-done.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Variables;

public class UploadSucceedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (Variables.bitmapLock) {
            Variables.iconSizeA = 0;
        }
    }
}
