/*
 * Broadcast receiver tied to the fragment that closes the fragment's hosting activity whenever it
 * receives a broadcast, and does nothing while that activity reference is null.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatContactContentFragment$1 extends BroadcastReceiver
{
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$1(ChatContactContentFragment inFragment)
    {
        this.fragment = inFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.activity != null)
            this.fragment.activity.finish();
    }
}
