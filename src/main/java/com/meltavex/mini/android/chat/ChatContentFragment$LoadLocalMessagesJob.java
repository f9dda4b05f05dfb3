package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.List;

/**
 * 在数据库线程读出本地保存的最近消息，回到界面线程后放进列表并滚到底部。
 */
class ChatContentFragment$LoadLocalMessagesJob extends DBInUiRequest<Object, Object> {
    private final ChatContentFragment fragment;

    ChatContentFragment$LoadLocalMessagesJob(ChatContentFragment fragment, Object arg) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public Object dbOperation(Object arg) {
        return this.fragment.loadDbMessages();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDbOperationFinishInUI(Object arg, Object result) {
        if (result == null || this.fragment.chatAdapter == null) {
            return;
        }
        this.fragment.chatAdapter.appendMessages((List<ChatMessageModel>) result);
        this.fragment.chatAdapter.scrollToBottom();
    }
}
