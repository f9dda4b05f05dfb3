/*
 * Relays a received session-update broadcast: it may reload the fragment's session list, and it
 * then always sends the desktop chat broadcast through the fragment's activity.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatSessionContentFragment$1 extends BroadcastReceiver {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$1(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "type" extra defaults to 0, so that case also triggers the reload.
        if (intent.getIntExtra("type", 0) == 0) {
            this.fragment.updateAdapter();
        }
        this.fragment.activity.sendBroadcast(new Intent("com.meltavex.mini.android.desktop.chat"));
    }
}
