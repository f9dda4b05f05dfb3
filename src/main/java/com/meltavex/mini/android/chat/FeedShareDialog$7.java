/*
 * Database request that sends the typed text as its own plain-text message. dbOperation builds a
 * fresh TEXT history through createMessageHistory, saves it, sends it through a ChatMessageModel
 * with no send callback and passes the stored history to the dispatcher. Nothing further happens
 * on the UI side. sendText posts one only when the input is not blank.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class FeedShareDialog$7 extends DBInUiRequest {
    private FeedShareDialog dialog;
    private long targetId;
    private String content;
    private MessageSource source;
    FeedShareDialog$7(FeedShareDialog dialog, Object input, long targetId, String content, MessageSource source) {
        super(null);
        this.dialog = dialog;
        this.targetId = targetId;
        this.content = content;
        this.source = source;
    }

    private ChatMessageModel buildAndSendModel() {
        MessageHistory messageHistory = dialog.createMessageHistory(targetId, content, MessageType.TEXT, source);
        messageHistory.save();
        ChatMessageModel model = new ChatMessageModel(messageHistory);
        model.setMessagSendCallBack(null);
        model.sendNodeMessage();
        ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
        return model;
    }

    private static void finishInUi() {
    }

    @Override
    public Object dbOperation(Object input) {
        // A new history every time, so the text never shares a record with the forwarded item sent
        // alongside it.
        MessageHistory messageHistory = dialog.createMessageHistory(targetId, content, MessageType.TEXT, source);
        // Saved before sending so the stored record exists before the model and dispatcher use it.
        messageHistory.save();
        ChatMessageModel model = new ChatMessageModel(messageHistory);
        // Unlike the forwarded item, this message has no send callback attached.
        model.setMessagSendCallBack(null);
        model.sendNodeMessage();
        ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object input, Object output) {
        // doNothing
    }
}
