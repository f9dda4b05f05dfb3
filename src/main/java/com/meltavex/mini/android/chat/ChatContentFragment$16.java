/*
 * Refreshes the chat title when its broadcast arrives, but only while ChatUtil reports secret
 * chatting for the fragment's mUserId; the reload and title update run in
 * ChatContentFragment$16$1, posted through DBEvent.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$16 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$16(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ChatUtil.isSecretChatting(fragment.mUserId)) {
            return;
        }
        DBEvent.post(new ChatContentFragment$16$1(this));
    }
}
