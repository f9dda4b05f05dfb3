/*
 * Forwards a message's send progress to its model as view states: 8 on start, 7 on success and 6
 * on error, whatever showRetry says.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;

public class CoolEmotionSendImpl implements MessageSendCallBack {
    private ChatMessageModel messageModel = null;

    public CoolEmotionSendImpl(ChatMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override

    public void onSendError(boolean showRetry) {
        messageModel.notifyState(6, 0);
    }

    @Override

    public void onSendStart() {
        messageModel.notifyState(8, 0);
    }

    @Override

    public void onSendSuccess() {
        messageModel.notifyState(7, 0);
    }
}
