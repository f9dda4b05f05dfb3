/*
 * Handles a broadcast carrying a group card message: it wraps the serialized MessageHistory in a
 * ChatMessageModel, adds it to the list at once when the broadcast's room_id matches the room on
 * screen, and then posts ChatContentFragment$11$1 through DBEvent to save and send it.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.lbsgroup.model.GroupInfoTag;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContentFragment$11 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$11(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String roomId = intent.getStringExtra("room_id");
        MessageHistory history = (MessageHistory) intent.getSerializableExtra(GroupInfoTag.message);
        ChatMessageModel model = new ChatMessageModel(history);
        // Without a room_id, nothing is shown, saved or sent.
        if (roomId == null)
            return;
        if (fragment.currentGroupRoom.roomId.equals(roomId))
            this.fragment.chatAdapter.addMessageToListView(model, true);
        DBEvent.post(new ChatContentFragment$11$1(this, (Object) null, history, model));
    }
}
