/*
 * Calls the fragment's reloadMessages whenever its broadcast arrives, without reading the intent.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatContentFragment$17 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$17(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadMessages();
    }
}
