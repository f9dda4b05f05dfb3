/*
 * Send callback for video messages that reports send phases as state codes on the
 * ChatMessageModel. On start it first emits code 15 when the history's data0 is empty, then emits
 * 8. Success and error both emit code 17 before their final code, 7 for success and 6 for error.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class VideoSendImpl implements MessageSendCallBack {
    private ChatListAdapter chatAdapter;
    private ChatMessageModel chatMessage = null;

    public VideoSendImpl(ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        this.chatMessage = chatMessageModel;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        if (TextUtils.isEmpty(this.chatMessage.getMessageHistory().data0)) {
            this.chatMessage.notifyState(15, 0);
        }
        this.chatMessage.notifyState(8, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.chatMessage.notifyState(17, 0);
        this.chatMessage.notifyState(7, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.chatMessage.notifyState(17, 0);
        this.chatMessage.notifyState(6, 0);
    }
}
