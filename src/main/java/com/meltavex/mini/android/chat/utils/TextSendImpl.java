/*
 * Send callback for text messages that reports each send phase to the ChatMessageModel as a state
 * code. Start and error use the same codes as the media callbacks, while success reports 7 instead
 * of the 9 used by the secret media callbacks.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;

public class TextSendImpl implements MessageSendCallBack {
    private ChatMessageModel chatMessage = null;

    public TextSendImpl(ChatMessageModel chatMessageModel) {
        this.chatMessage = chatMessageModel;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        this.chatMessage.notifyState(8, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.chatMessage.notifyState(7, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.chatMessage.notifyState(6, 0);
    }
}
