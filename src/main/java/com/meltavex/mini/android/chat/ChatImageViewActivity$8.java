/*
 * Follows the same flow as ChatImageViewActivity$7, except that the forwarded message is read from
 * the static ChatImageViewActivity.sCurrentMessage when the Runnable runs, not captured when it is
 * built.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatImageViewActivity$8 implements Runnable {
    private ChatImageViewActivity activity;
    private MessageHistory history;

    ChatImageViewActivity$8(ChatImageViewActivity chatImageViewActivity, MessageHistory messageHistory) {
        this.activity = chatImageViewActivity;
        this.history = messageHistory;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(this.history.toId));
        this.activity.finish();
        // sCurrentMessage is read after finish(), so it holds whatever value is current when this
        // line runs.
        chatListAdapter.forwardChatMessage(ChatImageViewActivity.sCurrentMessage);
    }
}
