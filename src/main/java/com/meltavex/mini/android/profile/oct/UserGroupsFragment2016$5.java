package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Variables;

/**
 * New friend or visitor counts: the header bubble shows while either is pending. The intent is
 * not read; the counts are.
 */
class UserGroupsFragment2016$5 extends BroadcastReceiver {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$5(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.headerManager != null && this.fragment.headerManager.nameInfoHelper != null) {
            this.fragment.headerManager.nameInfoHelper.setNewFansVisible(VisitorIncSyncUtil.hasBubble() || Variables.unreadCountB > 0);
        }
    }
}
