/*
 * Runnable posted by ChatItemFacade_SecretGift$4 after a new gift state is saved. It finds the
 * chat list adapter registered under toId, parsed as a long, and reloads the item by its record
 * id, or does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.utils.Variables;

class ChatItemFacade_SecretGift$4$1 implements Runnable {
    private ChatItemFacade_SecretGift$4 outer;

    ChatItemFacade_SecretGift$4$1(ChatItemFacade_SecretGift$4 request) {
        this.outer = request;
    }

    @Override
    public void run() {
        ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(this.outer.model.getMessageHistory().toId));
        if (chatListAdapter != null) {
            chatListAdapter.reloadSecretGift(this.outer.model.getMessageHistory().recordId);
        }
    }
}
