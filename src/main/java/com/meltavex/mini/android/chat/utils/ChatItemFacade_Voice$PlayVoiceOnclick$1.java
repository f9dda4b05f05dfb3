/*
 * Database request posted by the voice click listener: dbOperation saves the MessageHistory it was
 * given, which carries the voice_played mark, and the UI completion callback does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_Voice$PlayVoiceOnclick$1 extends SampleDBUIRequest {
    private ChatItemFacade_Voice$PlayVoiceOnclick outer;
    private MessageHistory history;

    ChatItemFacade_Voice$PlayVoiceOnclick$1(ChatItemFacade_Voice$PlayVoiceOnclick playVoiceOnclick, MessageHistory history) {
        this.history = history;
    }

    public void dbOperation() {
        this.history.save();
    }

    public void onDbOperationFinishInUI() {
    }
}
