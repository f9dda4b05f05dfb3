/*
 * Database request posted by ChatContentFragment$11 that saves the received group message history,
 * attaches a GroupCardSendImpl send callback to its model and sends the model; nothing further is
 * done in the UI step.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.GroupCardSendImpl;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$11$1 extends DBInUiRequest {
    private ChatMessageModel model;
    private MessageHistory history;
    private ChatContentFragment$11 outer;

    ChatContentFragment$11$1(ChatContentFragment$11 receiver, Object ignored, MessageHistory messageHistory, ChatMessageModel messageModel) {
        super(null);
        model = messageModel;
        history = messageHistory;
    }

    @Override
    public Object dbOperation(Object input) {
        history.save();
        model.setMessagSendCallBack(new GroupCardSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object input, Object result) {
    }
}
