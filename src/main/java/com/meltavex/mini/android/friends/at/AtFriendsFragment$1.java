/*
 * Broadcast receiver that the fragment registers for its relogin action. Once an activity is
 * attached, it asks for login info and then reloads the friend list through loadFriendData.
 */
package com.meltavex.mini.android.friends.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;

class AtFriendsFragment$1 extends BroadcastReceiver {
    private AtFriendsFragment fragment;

    AtFriendsFragment$1(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Both calls need the activity, so nothing happens while the fragment has none.
        if (this.fragment.activity != null) {
            ServiceProvider.requestLoginInfo(this.fragment.activity, null);
            this.fragment.loadFriendData();
        }
    }
}
