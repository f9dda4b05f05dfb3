/*
 * Broadcast receiver that calls refreshOwnProfileInfo on the fragment for every intent it
 * receives, without reading the intent's action or extras.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserFragment$6 extends BroadcastReceiver {
    private UserFragment fragment;

    UserFragment$6(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.fragment.refreshOwnProfileInfo();
    }
}
