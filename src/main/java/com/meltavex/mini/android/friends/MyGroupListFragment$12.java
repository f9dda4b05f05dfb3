/*
 * Receiver registered in onCreate for both the delete-group action and the refresh action tag.
 * Each broadcast, whichever action it carries, posts a new $12$1 job through DBEvent.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class MyGroupListFragment$12 extends BroadcastReceiver {
    final MyGroupListFragment fragment;

    MyGroupListFragment$12(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        DBEvent.post(new MyGroupListFragment$12$1(this));
    }
}
