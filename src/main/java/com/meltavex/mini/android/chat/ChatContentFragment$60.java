package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.GroupCardSendImpl;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

/**
 * DB request that saves a message and always sends it as a group card.
 */
class ChatContentFragment$60 extends DBInUiRequest {
    private ChatContentFragment fragment;
    private MessageHistory history;

    ChatContentFragment$60(ChatContentFragment chatContentFragment, Object obj, MessageHistory messageHistory) {
        // The obj argument is not passed on; the base request gets null.
        super(null);
        this.history = messageHistory;
    }

    private ChatMessageModel saveAndSend() {
        this.history.save();
        // A new model is built from the saved history before the send callback is attached.
        ChatMessageModel chatMessageModel = new ChatMessageModel(this.history);
        chatMessageModel.setMessagSendCallBack(new GroupCardSendImpl(chatMessageModel));
        chatMessageModel.sendNodeMessage();
        return chatMessageModel;
    }

    private static void finishInUi() {
    }

    @Override
    public Object dbOperation(Object obj) {
        return saveAndSend();
    }

    /**
     * Nothing runs on the UI thread after the save and send.
     */
    @Override
    public void onDbOperationFinishInUI(Object obj, Object obj2) {
    }
}
