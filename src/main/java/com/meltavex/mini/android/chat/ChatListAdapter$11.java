/*
 * Database request that deletes one chat message in two steps. The database step stops voice
 * playback if this message's model is the adapter's currently playing audio model, then deletes
 * the message's history record, and asks for a transaction through needTransaction. The UI step
 * afterwards removes the model from the adapter, so the list row goes away only after the database
 * step has run.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatListAdapter$11 extends SampleDBUIRequest {
    private ChatListAdapter adapter;
    private ChatMessageModel model;
    private MessageHistory history;

    ChatListAdapter$11(ChatListAdapter adapter, ChatMessageModel chatMessageModel, MessageHistory messageHistory) {
        super();
        this.adapter = adapter;
        this.model = chatMessageModel;
        this.history = messageHistory;
    }

    @Override
    public void dbOperation() {
        // Stop playback if the message being deleted is the one currently playing
        if (this.adapter.currentAudioModel == this.model) {
            // getInstance is called before the static stopPlay, presumably so the manager
            // singleton exists first.
            VoiceManager.getInstance();
            VoiceManager.stopPlay();
        }
        MessageUtils.deleteMessage(this.history);
    }

    @Override
    public boolean needTransaction() {
        return true;
    }

    @Override
    public void onDbOperationFinishInUI() {
        // Runs after dbOperation, keeping the row visible until the stored record has been
        // handled.
        this.adapter.removeMessage(this.model);
    }
}
