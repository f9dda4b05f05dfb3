package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One more open task: the task entrance count goes up by one.
 */
class UserGroupsFragment2016$6 extends BroadcastReceiver {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$6(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.taskEntranceView != null) {
            this.fragment.taskEntranceView.increaseCount();
        }
    }
}
