package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatContentFragment$6 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$6(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while chatAdapter is null are dropped, not queued.
        if (this.fragment.chatAdapter != null) {
            this.fragment.chatAdapter.reloadFromDb();
        }
    }
}
