/*
 * Receiver for the finish-self broadcast. It makes the activity go back only when this list was
 * opened from chat and the activity is still set.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExpandableFriendsListFragment$24 extends BroadcastReceiver
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$24(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ((fragment.activity != null) && (fragment.fromChat))
            fragment.activity.goBack();
    }
}
