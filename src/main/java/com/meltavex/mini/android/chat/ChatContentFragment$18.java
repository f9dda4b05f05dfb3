/*
 * Takes an at-mention broadcast, stores its at_type as the fragment's atType and passes the
 * friends string to applyAtFriends; a null intent is skipped.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;

class ChatContentFragment$18 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$18(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // atType becomes null when the extra is absent.
            fragment.atType = ((ChatAtType) intent.getSerializableExtra("at_type"));
            String friends = intent.getStringExtra("friends");
            fragment.applyAtFriends(friends);
        }
    }
}
