/*
 * Opens NewsfeedPopularityFragment in the desktop activity when a broadcast with the action
 * action_find_discover arrives; any other action is ignored.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedPopularityFragment;

class NewDesktopActivity$26 extends BroadcastReceiver {
    private NewDesktopActivity activity;

    NewDesktopActivity$26(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("action_find_discover".equals(intent.getAction())) {
            // No arguments are passed: both of startFragment's extra parameters are null.
            this.activity.startFragment(NewsfeedPopularityFragment.class, null, null);
        }
    }
}
