/*
 * Runnable that forwards a captured chat message. It looks up the ChatListAdapter registered for
 * the history's recipient id, closes the activity, and then asks that adapter to forward the
 * model.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatImageViewActivity$7 implements Runnable {
    private ChatImageViewActivity activity;
    private MessageHistory history;
    private ChatMessageModel model;

    ChatImageViewActivity$7(ChatImageViewActivity chatImageViewActivity, MessageHistory messageHistory, ChatMessageModel chatMessageModel) {
        this.activity = chatImageViewActivity;
        this.history = messageHistory;
        this.model = chatMessageModel;
    }

    @Override // java.lang.Runnable
    public void run() {
        // toId must be a numeric string, because it is parsed with Long.parseLong to key the
        // adapter map.
        ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(this.history.toId));
        this.activity.finish();
        chatListAdapter.forwardChatMessage(this.model);
    }
}
