/*
 * Message that ChatMessageModel.sendMessage builds and sends. It keeps the base class's status
 * handling, and when the status becomes 3 or 5 it calls setSending(true) on the send action. That
 * call saves SEND_FAILED on the row and posts the error to the callback.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

class ChatMessageModel$14 extends ChatResponsableMessage {
    private BaseSendAction sendAction;
    private ChatMessageModel model;

    ChatMessageModel$14(ChatMessageModel chatMessageModel, Message message, ResponseActionHandler responseActionHandler, BaseSendAction baseSendAction) {
        super(message, responseActionHandler);
        this.sendAction = baseSendAction;
    }

    @Override
    public final void onStatusChanged(int status) {
        super.onStatusChanged(status);
        if (status == 3 || status == 5) {
            this.sendAction.setSending(true);
        }
    }
}
