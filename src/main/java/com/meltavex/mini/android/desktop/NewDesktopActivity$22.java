package com.meltavex.mini.android.desktop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast that asks for the new-user gift dialog and shows it over the desktop
 * activity with the room id from the intent.
 */
class NewDesktopActivity$22 extends BroadcastReceiver {
    private NewDesktopActivity activity;

    NewDesktopActivity$22(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.ACTION_SHOW_DIALOG_SEND_GIFT_TO_NEW_USER".equals(intent.getAction()) && this.activity != null) {
            Activity hostContext = this.activity;
            // A finishing activity gets no dialog, since showing a window over it would fail.
            if (!hostContext.isFinishing()) {
                // An intent without a roomId extra yields -1, which the dialog keeps as its room
                // id.
                new NewDesktopActivity$22$1(this, hostContext, 2131821053, hostContext, intent.getLongExtra("roomId", -1L)).show();
            }
        }
    }
}
