/*
 * Receives incoming one-to-one chat messages and forwards each one that has an id to
 * ChatMessageDispatcher. When a session fails, it reloads the chat list adapter registered for
 * that session id from the database, if one is registered.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.RecvSingleChatMessage;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.List;

public class RenrenSingleChatMessage extends RecvSingleChatMessage {
    @Override
    public final void onMessagesReceived(List<MessageHistory> list) {
        // A null or empty batch returns at once.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MessageHistory messageHistory : list) {
            // Messages whose id is null are skipped.
            if (messageHistory.getId() != null) {
                new StringBuilder("ON RECV MESSAGE----").append(messageHistory.data0);
                ChatMessageDispatcher.getInstance().dispatch(messageHistory);
            }
        }
    }

    @Override
    public final void onSessionFailed(long j) {
        // Nothing happens unless Variables.chatListAdapterMap has an adapter under this session
        // id.
        if (Variables.chatListAdapterMap.containsKey(j)) {
            Variables.chatListAdapterMap.get(j).reloadFromDb();
        }
    }
}
