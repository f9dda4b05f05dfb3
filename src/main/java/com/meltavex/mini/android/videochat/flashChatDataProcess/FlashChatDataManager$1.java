/*
 * Listens for broadcast intents and hands each relevant new flash chat message to the manager that
 * owns this receiver.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FlashChatDataManager$1 extends BroadcastReceiver {
    private FlashChatDataManager manager;

    FlashChatDataManager$1(FlashChatDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored, so one receiver can be registered without
        // filtering elsewhere.
        if (intent != null && intent.getAction().equals("receive_new_flash_chat_message")) {
            FlashChatMessageItem flashChatMessageItem = (FlashChatMessageItem) intent.getExtras().getSerializable("new_flash_chat_message_data");
            // The manager decides relevance; only accepted messages reach handleReceivedMessage,
            // and others are dropped without a callback.
            if (this.manager.isRelevantMessage(flashChatMessageItem)) {
                this.manager.handleReceivedMessage(flashChatMessageItem);
            }
        }
    }
}
