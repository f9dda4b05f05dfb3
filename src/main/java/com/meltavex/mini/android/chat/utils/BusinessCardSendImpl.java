/*
 * Turns send-progress callbacks into state codes on one ChatMessageModel. Start, success and error
 * send codes 8, 7 and 6, which CSubject names STATE_SEND_START, STATE_SEND_SUCCESS and
 * STATE_SEND_ERROR, each with 0 as the second argument.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;

public class BusinessCardSendImpl implements MessageSendCallBack {
    private ChatMessageModel messageModel = null;

    public BusinessCardSendImpl(ChatMessageModel chatMessageModel) {
        this.messageModel = chatMessageModel;
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendError(boolean z) {
        this.messageModel.notifyState(6, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendStart() {
        this.messageModel.notifyState(8, 0);
    }

    @Override // com.meltavex.mini.android.chat.utils.MessageSendCallBack
    public void onSendSuccess() {
        this.messageModel.notifyState(7, 0);
    }
}
