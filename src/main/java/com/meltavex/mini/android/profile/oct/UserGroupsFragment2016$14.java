package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a login from a share started from this page, the user is taken to the desktop.
 */
class UserGroupsFragment2016$14 extends BroadcastReceiver {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$14(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.navigateToDesktop(false, null, null, 0, 0);
    }
}
