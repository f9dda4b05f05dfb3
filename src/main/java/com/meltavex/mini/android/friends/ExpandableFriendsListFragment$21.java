/*
 * Handler behind notifyHandler. Any message, whatever it holds, makes the adapter redraw with
 * notifyDataSetChanged on this handler's thread.
 */
package com.meltavex.mini.android.friends;

import android.os.Handler;
import android.os.Message;

class ExpandableFriendsListFragment$21 extends Handler
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$21(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        fragment.adapter.notifyDataSetChanged();
    }
}
