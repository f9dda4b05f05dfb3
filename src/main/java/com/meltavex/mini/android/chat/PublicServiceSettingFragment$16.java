/*
 * Database request that sends a business card to a group room, posted by sendRoomBusinessCard and
 * therefore also by the create-room success path. dbOperation saves the history, wraps it in a
 * ChatMessageModel with a GroupCardSendImpl send callback, starts sending and returns the model.
 * The UI completion hook does not use that model.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.GroupCardSendImpl;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class PublicServiceSettingFragment$16 extends DBInUiRequest {
    private PublicServiceSettingFragment fragment;
    private MessageHistory history;

    PublicServiceSettingFragment$16(PublicServiceSettingFragment fragment,
            Object data, MessageHistory history) {
        super(null);
        this.history = history;
    }

    private ChatMessageModel buildMessageModel() {
        MessageHistory history = this.history;
        history.save();
        ChatMessageModel chatModel = new ChatMessageModel(history);
        GroupCardSendImpl send = new GroupCardSendImpl(chatModel);
        chatModel.setMessagSendCallBack(send);
        chatModel.sendNodeMessage();
        return chatModel;
    }

    private static void onSendFinished(ChatMessageModel model) {
    }

    @Override
    public Object dbOperation(Object data) {
        MessageHistory history = this.history;
        // Saving comes first, so the model wraps a history that is already written to storage.
        history.save();
        ChatMessageModel chatModel = new ChatMessageModel(history);
        GroupCardSendImpl send = new GroupCardSendImpl(chatModel);
        chatModel.setMessagSendCallBack(send);
        chatModel.sendNodeMessage();
        return chatModel;
    }

    @Override
    public void onDbOperationFinishInUI(Object data,
            Object result) {
    }
}
