package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

/**
 * 在数据库线程存下一条带附加数据（data1、data2）的文字消息并发送，回到界面线程后加入列表。
 */
class ChatContentFragment$ContentSendJob extends DBInUiRequest<Object, Object> {
    private final ChatContentFragment fragment;
    private final String content;
    private final String data1;
    private final String data2;

    ChatContentFragment$ContentSendJob(ChatContentFragment fragment, Object arg, String content, String data1, String data2) {
        super(null);
        this.fragment = fragment;
        this.content = content;
        this.data1 = data1;
        this.data2 = data2;
    }

    @Override
    public Object dbOperation(Object arg) {
        MessageHistory history = this.fragment.buildMessageHistory(this.fragment.mUserId, this.content, MessageType.TEXT, 0, this.fragment.messageSource);
        history.data1 = this.data1;
        history.data2 = this.data2;
        history.save();
        ChatMessageModel model = new ChatMessageModel(history);
        model.setMessagSendCallBack(new TextSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object arg, Object result) {
        if (result != null && this.fragment.chatAdapter != null) {
            this.fragment.chatAdapter.addMessageToListView((ChatMessageModel) result, true);
        }
    }
}
