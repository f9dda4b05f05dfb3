/*
 * Receiver for the relogin broadcast, which $27 sends when the friend manager reports an error.
 * While the activity is set, it requests login info and then reloads the friend list without the
 * refresh flag.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;

class ExpandableFriendsListFragment$25 extends BroadcastReceiver
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$25(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (fragment.activity != null)
        {
            ServiceProvider.requestLoginInfo(fragment.activity, null);
            fragment.loadFriendManagerData(false);
        }
    }
}
