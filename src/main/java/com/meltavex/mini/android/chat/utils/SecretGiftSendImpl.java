/*
 * Send callback for secret gift messages. It reports each send phase to the ChatMessageModel as a
 * state code. On success it also submits an operation log event and starts a thread that deletes
 * the cached local copy of the image.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.statisticsLog.OpLog;

public class SecretGiftSendImpl implements MessageSendCallBack {
    public ChatMessageModel chatMessage = null;

    public SecretGiftSendImpl(ChatMessageModel chatMessageModel) {
        this.chatMessage = chatMessageModel;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        this.chatMessage.notifyState(8, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.chatMessage.notifyState(9, 0);
        OpLog.forKey("Gd").withSubKey("Aa").submit();
        // The file removal runs on its own thread, so this callback returns without waiting on
        // disk I/O. The runnable reads chatMessage through this instance.
        new Thread(new SecretGiftSendImpl$1(this)).start();
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.chatMessage.notifyState(6, 0);
    }
}
