/*
 * Database request for one big-emoji message, posted by sendCoolEmotion. dbOperation builds a
 * BIG_EMJ MessageHistory from emotionText for the fragment's current user and source, saves it,
 * attaches a CoolEmotionSendImpl callback and starts the send. onDbOperationFinishInUI hands the
 * returned model to the list-update task on the UI thread. Unlike the text request, it does not
 * touch greet state.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.chat.utils.CoolEmotionSendImpl;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$ChatEvent$8 extends DBInUiRequest {
    private String emotionText;
    /**
     * Package-visible so the list-update task can reach the fragment through it.
     */
    final ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$8(ChatContentFragment$ChatEvent chatEvent, Object param, String emotionText) {
        super(null);
        this.chatEvent = chatEvent;
        this.emotionText = emotionText;
    }

    private ChatMessageModel createCoolEmotionMessage() {
        MessageHistory history = this.chatEvent.fragment.buildMessageHistory(this.chatEvent.fragment.mUserId, this.emotionText, MessageType.BIG_EMJ, 0, this.chatEvent.fragment.messageSource);
        ChatMessageModel model = new ChatMessageModel(history);
        history.save();
        ChatListAdapter chatAdapter = this.chatEvent.fragment.chatAdapter;
        model.setMessagSendCallBack(new CoolEmotionSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    private void showCoolEmotionMessage(ChatMessageModel model) {
        this.chatEvent.fragment.runOnUiThread(new ChatContentFragment$ChatEvent$8$1(this, model));
    }

    @Override
    public Object dbOperation(Object param) {
        // Saving comes before sendNodeMessage, and the send callback is attached before the send
        // starts.
        MessageHistory history = this.chatEvent.fragment.buildMessageHistory(this.chatEvent.fragment.mUserId, this.emotionText, MessageType.BIG_EMJ, 0, this.chatEvent.fragment.messageSource);
        ChatMessageModel model = new ChatMessageModel(history);
        history.save();
        ChatListAdapter chatAdapter = this.chatEvent.fragment.chatAdapter;
        model.setMessagSendCallBack(new CoolEmotionSendImpl(model));
        model.sendNodeMessage();
        return model;
    }

    @Override
    public void onDbOperationFinishInUI(Object param, Object result) {
        // result is cast back to the ChatMessageModel returned by dbOperation.
        this.chatEvent.fragment.runOnUiThread(new ChatContentFragment$ChatEvent$8$1(this, ((ChatMessageModel) result)));
    }
}
