/*
 * Runnable posted by ChatItemFacade_SecretGift$2 after it saves the opened state. It looks up the
 * chat list adapter registered under the message's toId, parsed as a long, and reloads the item by
 * the given record id. It does nothing if no adapter is registered.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.utils.Variables;

class ChatItemFacade_SecretGift$2$1 implements Runnable {
    private ChatItemFacade_SecretGift$2 outer;
    private String recordId;

    ChatItemFacade_SecretGift$2$1(ChatItemFacade_SecretGift$2 request, String recordId) {
        this.outer = request;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(this.outer.model.getMessageHistory().toId));
        if (chatListAdapter != null) {
            chatListAdapter.reloadSecretGift(this.recordId);
        }
    }
}
