/*
 * Saves an APPMSG message addressed to the given id and dispatches it. dbOperation builds the row
 * with ChatUtil.createSingleMessage, attaches the app message, saves, wraps it and calls
 * dispatchMessage with the same id; onDbOperationFinishInUI does nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

final class ChatMessageModel$11 extends SampleDBUIRequest {
    private AppMsg appMsg;
    private long roomId;

    ChatMessageModel$11(long roomId, AppMsg appMsg) {
        this.roomId = roomId;
        this.appMsg = appMsg;
    }

    @Override
    public final void dbOperation() {
        MessageHistory tmpMessage = ChatUtil.createSingleMessage(this.roomId, "", "", MessageType.APPMSG, 0);
        tmpMessage.appMsg = this.appMsg;
        tmpMessage.save();
        // The model is made after appMsg is set, so its constructor can take the news items from
        // appMsg.
        ChatMessageModel message = new ChatMessageModel(tmpMessage);
        ChatMessageModel.dispatchMessage(message, this.roomId);
    }

    @Override
    public final void onDbOperationFinishInUI() {

    }
}
