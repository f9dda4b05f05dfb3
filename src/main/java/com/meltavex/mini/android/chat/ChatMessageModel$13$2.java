/*
 * Runs on the application handler after a send fails and hands the sending flag to the callback's
 * onSendError. The flag is the one ChatMessageModel$13.setSending received, which
 * ChatMessageModel$14 passes as true. With no callback, it only passes the message's details to
 * T.logInfo.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.utils.T;

class ChatMessageModel$13$2 implements Runnable {
    private boolean sending;
    private ChatMessageModel$13 outer;

    ChatMessageModel$13$2(ChatMessageModel$13 outer, boolean sending) {
        this.outer = outer;
        this.sending = sending;
    }

    @Override
    public void run() {
        if (this.outer.sendCallBack != null) {
            this.outer.sendCallBack.onSendError(this.sending);
        } else {
            T.logInfo("UI: CallBack is NULL in onSendFailed :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                    this.outer.model.messageHistory.type, this.outer.model.messageHistory.data0, this.outer.model.messageHistory.data1, this.outer.model.messageHistory.msgKey,
                    this.outer.model.messageHistory.localId);
        }
    }
}
