/*
 * Opens DiscoverRelationshipFragment in the desktop activity when a broadcast with the action
 * action_find_friend arrives; any other action is ignored.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;

class NewDesktopActivity$25 extends BroadcastReceiver {
    private NewDesktopActivity activity;

    NewDesktopActivity$25(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("action_find_friend".equals(intent.getAction())) {
            // No arguments are passed: both of startFragment's extra parameters are null.
            this.activity.startFragment(DiscoverRelationshipFragment.class, null, null);
        }
    }
}
