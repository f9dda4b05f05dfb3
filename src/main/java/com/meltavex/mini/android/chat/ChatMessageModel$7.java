/*
 * Builds, saves and dispatches a GROUP_VOTE message in dbOperation. The outgoing row is filled by
 * hand with the current user's name and contact, SEND_ING status and the room from
 * Room.loadOrSave, and carries the given GroupVote node as it is. sendGroupVote posts this request
 * only when the vote id is positive and the title is non-empty; onDbOperationFinishInUI does
 * nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;

final class ChatMessageModel$7 extends SampleDBUIRequest {
    private GroupVote groupVote;
    private String roomId;

    ChatMessageModel$7(String roomId, GroupVote groupVote) {
        this.roomId = roomId;
        this.groupVote = groupVote;
    }

    @Override
    public final void dbOperation() {
        Room room = Room.loadOrSave(this.roomId, "");
        MessageHistory tmpMessage = new MessageHistory();
        tmpMessage.direction = MessageDirection.SEND_TO_SERVER;
        tmpMessage.source = MessageSource.GROUP;
        tmpMessage.toId = this.roomId;
        tmpMessage.status = MessageStatus.SEND_ING;
        tmpMessage.fromName = Variables.user_name;
        tmpMessage.type = MessageType.GROUP_VOTE;
        tmpMessage.room = room;
        tmpMessage.contact = Contact.getOrCreate(String.valueOf(Variables.user_id),
                Variables.user_name, Variables.head_url);
        tmpMessage.groupVote = this.groupVote;
        tmpMessage.save();
        ChatMessageModel message = new ChatMessageModel(tmpMessage);
        // dispatchMessage adds the model to the room's chat list and sends it; roomId must parse
        // as a long, or parseLong throws NumberFormatException.
        ChatMessageModel.dispatchMessage(message, Long.parseLong(this.roomId));
    }

    @Override
    public final void onDbOperationFinishInUI() {
    }

}
