package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatCountReceiver extends BroadcastReceiver {
    private MessageChatMainFragment fragment;

    ChatCountReceiver(MessageChatMainFragment messageChatMainFragment) {
        this.fragment = messageChatMainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
            switch (intent.getIntExtra("extra_int_update_message_type", -1)) {
                case 2:
                    intent.getBooleanExtra("clear_chat_notification", false);
                    intent.getIntExtra("chat_message_count", 0);
                    this.fragment.updateChatTabInfo();
                    return;
                default:
                    return;
            }
        }
    }
}
