/*
 * Receiver for the group deletion broadcast registered in onCreate. Each broadcast queues $19$1
 * through DBEvent, so the LBS group reload runs as a database request and the redraw follows in
 * its UI callback.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ExpandableFriendsListFragment$19 extends BroadcastReceiver
{
    final ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$19(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        DBEvent.sendDbRequest(new ExpandableFriendsListFragment$19$1(this));
    }
}
