/*
 * Broadcast receiver that, on any broadcast it gets, compares the activity's current tab with tab
 * 0 and changes no state either way.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewDesktopActivity$48 extends BroadcastReceiver {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$48(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.desktopActivity.getCurrentTab() == 0) {

        }
    }
}
