/*
 * Forwards each recorded room-info presence message that has an id to ChatMessageDispatcher.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.message.PresenceMessageAction;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class RenrenPresenceMessage extends PresenceMessageAction {
    @Override
    public final void onRoomInfoRecorded(MessageHistory messageHistory) {
        // Messages whose id is null are not dispatched.
        if (messageHistory.getId() == null) {
            return;
        }
        ChatMessageDispatcher.getInstance().dispatch(messageHistory);
    }
}
