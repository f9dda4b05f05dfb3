/*
 * Database request that forwards the shared item (the dialog's messageHistory) to one target.
 * dbOperation prepares a history aimed at the target id and source, saves it, and wraps it in a
 * ChatMessageModel with a feed-to-talk send callback. It then sends the model and hands the stored
 * history to the chat dispatcher. The UI-side completion does nothing, and sendText posts one of
 * these on every send.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkSendCallBack;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class FeedShareDialog$6 extends DBInUiRequest {
    private FeedShareDialog dialog;
    private long targetId;
    private MessageSource source;
    FeedShareDialog$6(FeedShareDialog dialog, Object input, long targetId, MessageSource source) {
        super(null);
        this.dialog = dialog;
        this.targetId = targetId;
        this.source = source;
    }

    private ChatMessageModel buildAndSendModel() {
        MessageHistory messageHistory = dialog.prepareForwardHistory(dialog.messageHistory, targetId, source);
        messageHistory.save();
        ChatMessageModel model = new ChatMessageModel(messageHistory);
        model.setMessagSendCallBack(new Feed2TalkSendCallBack(model));
        model.sendNodeMessage();
        ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
        return model;
    }

    private static void finishInUi() {
    }

    @Override
    public Object dbOperation(Object input) {
        // prepareForwardHistory returns a new history when the shared one already has a target.
        // When toId is null it returns the dialog's own object filled in, and a type other than
        // FEED_TO_TALK or APPMSG comes back untouched.
        MessageHistory messageHistory = dialog.prepareForwardHistory(dialog.messageHistory, targetId, source);
        // Saved before the model is built and sent, so the record exists when sending starts and
        // when the dispatcher receives it.
        messageHistory.save();
        ChatMessageModel model = new ChatMessageModel(messageHistory);
        // The callback is built around the same model it is attached to.
        model.setMessagSendCallBack(new Feed2TalkSendCallBack(model));
        model.sendNodeMessage();
        ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object input, Object output) {
        // doNothing
    }
}
