/*
 * Handles info messages: an alert string holding a session id reloads that session's adapter from
 * the database, and each recorded info message that has an id goes to ChatMessageDispatcher.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.message.InfoMessageAction;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class RenrenInfoMessage extends InfoMessageAction {
    @Override
    public final void onAlertReceived(String str) {
        // The string is parsed as a long session id, twice; a non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        if (Variables.chatListAdapterMap.containsKey(Long.parseLong(str))) {
            Variables.chatListAdapterMap.get(Long.parseLong(str)).reloadFromDb();
        }
    }

    @Override
    public final void onInfoRecorded(MessageHistory messageHistory) {
        // A null message or a null id is ignored.
        if (messageHistory == null || messageHistory.getId() == null) {
            return;
        }
        ChatMessageDispatcher.getInstance().dispatch(messageHistory);
    }
}
