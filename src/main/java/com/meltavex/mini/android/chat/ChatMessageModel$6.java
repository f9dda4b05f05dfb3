/*
 * Builds, saves and dispatches a group feed message in dbOperation, filling each field by hand
 * instead of through ChatUtil. The row is outgoing, in SEND_ING state, from the current user held
 * in Variables, and tied to the room that Room.loadOrSave returns for the given id. The GroupFeed
 * node carries the feed id, the description, feed type "1620" and status "0".
 * onDbOperationFinishInUI does nothing, so the message reaches the list and the network only
 * through dispatchMessage.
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
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;

final class ChatMessageModel$6 extends SampleDBUIRequest {
    private String roomId;
    private String feedId;
    private String description;

    ChatMessageModel$6(String roomId, String feedId, String description) {
        this.roomId = roomId;
        this.feedId = feedId;
        this.description = description;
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
        tmpMessage.type = MessageType.GROUP_FEED;
        tmpMessage.room = room;
        // The contact is the sending user, looked up or created from the cached user id, name and
        // head URL.
        tmpMessage.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        GroupFeed groupFeedNode = new GroupFeed();
        groupFeedNode.groupId = this.roomId;
        groupFeedNode.feedType = "1620";
        groupFeedNode.newsFeedId = this.feedId;
        groupFeedNode.newsFeedUserId = String.valueOf(Variables.user_id);
        groupFeedNode.newsFeedUserName = Variables.user_name;
        groupFeedNode.description = this.description;
        groupFeedNode.status = "0";
        tmpMessage.groupFeed = groupFeedNode;
        tmpMessage.save();
        ChatMessageModel message = new ChatMessageModel(tmpMessage);
        // roomId must parse as a long here; Long.parseLong throws NumberFormatException otherwise.
        ChatMessageModel.dispatchMessage(message, Long.parseLong(this.roomId));
    }

    @Override
    public final void onDbOperationFinishInUI() {
    }
}
