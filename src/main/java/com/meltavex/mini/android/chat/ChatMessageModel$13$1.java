/*
 * Runs on the application handler after a send succeeds and calls onSendSuccess on the outer send
 * action's callback. With no callback, it only passes the message's type, data0, data1, key and
 * local id to T.logInfo.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.utils.T;

class ChatMessageModel$13$1 implements Runnable {
    private ChatMessageModel$13 outer;

    ChatMessageModel$13$1(ChatMessageModel$13 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.sendCallBack != null) {
            this.outer.sendCallBack.onSendSuccess();
        } else {
            T.logInfo("UI: CallBack is NULL in onSendSuccess:type=%s,data(%s, %s), msgkey=%d, localid=%s",
                    this.outer.model.messageHistory.type, this.outer.model.messageHistory.data0, this.outer.model.messageHistory.data1, this.outer.model.messageHistory.msgKey,
                    this.outer.model.messageHistory.localId);
        }
    }
}
