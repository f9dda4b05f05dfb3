/*
 * Database request for one text message. dbOperation builds a TEXT MessageHistory for the
 * fragment's current user and message source, saves it, wraps it in a ChatMessageModel with a
 * TextSendImpl callback, starts the send and returns the model. onDbOperationFinishInUI then
 * receives that model as result and posts the task that adds it to the chat list. When fromGreet
 * is set, it also calls updateGreetState with the user id as a string and false.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$ChatEvent$7$1 extends DBInUiRequest {
    private String messageText;
    /**
     * Package-visible so the list-update task can reach the fragment through it.
     */
    final ChatContentFragment$ChatEvent$7 sendClickListener;

    ChatContentFragment$ChatEvent$7$1(ChatContentFragment$ChatEvent$7 sendClickListener, Object param, String messageText) {
        super(null);
        this.sendClickListener = sendClickListener;
        this.messageText = messageText;
    }

    private ChatMessageModel createMessage() {
        MessageHistory history = this.sendClickListener.chatEvent.fragment.buildMessageHistory(this.sendClickListener.chatEvent.fragment.mUserId, this.messageText, MessageType.TEXT, 0, this.sendClickListener.chatEvent.fragment.messageSource);
        ChatMessageModel model = new ChatMessageModel(history);
        history.save();
        ChatListAdapter chatAdapter = this.sendClickListener.chatEvent.fragment.chatAdapter;
        model.setMessagSendCallBack(new TextSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    private void showNewMessage(ChatMessageModel model) {
        this.sendClickListener.chatEvent.fragment.runOnUiThread(new ChatContentFragment$ChatEvent$7$1$1(this, model));
        if (this.sendClickListener.chatEvent.fragment.fromGreet) {
            ServiceProvider.updateGreetState(String.valueOf(this.sendClickListener.chatEvent.fragment.mUserId), false, null);
        }
    }

    @Override
    public Object dbOperation(Object param) {
        // The history is saved before sendNodeMessage is called, so the stored row exists by the
        // time the send begins.
        MessageHistory history = this.sendClickListener.chatEvent.fragment.buildMessageHistory(this.sendClickListener.chatEvent.fragment.mUserId, this.messageText, MessageType.TEXT, 0, this.sendClickListener.chatEvent.fragment.messageSource);
        ChatMessageModel model = new ChatMessageModel(history);
        history.save();
        ChatListAdapter chatAdapter = this.sendClickListener.chatEvent.fragment.chatAdapter;
        // The send callback is attached before sendNodeMessage so that it is in place for the
        // outcome of the send.
        model.setMessagSendCallBack(new TextSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object param, Object result) {
        // The cast relies on dbOperation returning the ChatMessageModel it built.
        this.sendClickListener.chatEvent.fragment.runOnUiThread(new ChatContentFragment$ChatEvent$7$1$1(this, ((ChatMessageModel) result)));
        if (this.sendClickListener.chatEvent.fragment.fromGreet) {
            ServiceProvider.updateGreetState(String.valueOf(this.sendClickListener.chatEvent.fragment.mUserId), false, null);
        }
    }
}
