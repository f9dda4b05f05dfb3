/*
 * Database request for sending a POI message. dbOperation saves the MessageHistory, attaches a
 * PoiSendImpl as the model's send callback, calls sendNodeMessage and returns the model. The
 * UI-phase hook is empty, so nothing on screen changes from here.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.PoiSendImpl;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$40 extends DBInUiRequest {
    private ChatContentFragment fragment;
    private MessageHistory history;
    private ChatMessageModel model;

    ChatContentFragment$40(ChatContentFragment fragment, Object object, MessageHistory history, ChatMessageModel model) {
        super(null);
        this.fragment = fragment;
        this.history = history;
        this.model = model;
    }

    /**
     * Repeats the same three steps as dbOperation: save, attach callback, send.
     */
    private ChatMessageModel saveAndSend() {
        this.history.save();
        ChatMessageModel chatMessageModel = this.model;
        ChatMessageModel chatMessageModel2 = this.model;
        ChatListAdapter chatListAdapter = this.fragment.chatAdapter;
        chatMessageModel.setMessagSendCallBack(new PoiSendImpl(chatMessageModel2));
        this.model.sendNodeMessage();
        return this.model;
    }

    private static void onSendFinished() {
    }

    @Override
    public Object dbOperation(Object object) {
        this.history.save();
        ChatMessageModel chatMessageModel = this.model;
        ChatMessageModel chatMessageModel2 = this.model;
        ChatListAdapter chatListAdapter = this.fragment.chatAdapter;
        chatMessageModel.setMessagSendCallBack(new PoiSendImpl(chatMessageModel2));
        this.model.sendNodeMessage();
        return this.model;
    }

    @Override
    public void onDbOperationFinishInUI(Object object, Object object2) {
    }
}
