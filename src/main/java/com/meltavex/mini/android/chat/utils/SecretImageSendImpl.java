/*
 * Send callback for secret image messages that reports send phases to the ChatMessageModel as
 * state codes. It behaves like the secret gift callback, using the same codes and the same
 * background cache cleanup on success, but submits no operation log event.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;

public class SecretImageSendImpl implements MessageSendCallBack {
    public ChatMessageModel chatMessage = null;

    public SecretImageSendImpl(ChatMessageModel chatMessageModel) {
        this.chatMessage = chatMessageModel;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        this.chatMessage.notifyState(8, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.chatMessage.notifyState(9, 0);
        // Cleanup runs on a separate thread so this callback does not block on file deletion.
        new Thread(new SecretImageSendImpl$1(this)).start();
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.chatMessage.notifyState(6, 0);
    }
}
