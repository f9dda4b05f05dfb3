/*
 * Closes the desktop activity when a broadcast with the action finish_desktop_activity arrives; a
 * broadcast with any other action is ignored.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewDesktopActivity$23 extends BroadcastReceiver {
    /**
     * Set once in the constructor; onReceive calls finish on it.
     */
    private NewDesktopActivity activity;

    NewDesktopActivity$23(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("finish_desktop_activity".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
