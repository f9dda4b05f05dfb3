/*
 * Saves and dispatches a group feed message for a photo album in dbOperation. ChatUtil creates the
 * group row, and a GroupFeed node is attached to it. The node carries the text as the feed id, the
 * room id, the current user's id and name, the description and the album itself.
 * onDbOperationFinishInUI does nothing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;

final class ChatMessageModel$8 extends SampleDBUIRequest {
    private Room room;
    private String text;
    private Album album;
    private String description;

    ChatMessageModel$8(Room room, String text, Album album, String description) {
        this.room = room;
        this.text = text;
        this.album = album;
        this.description = description;
    }

    @Override
    public final void dbOperation() {
        MessageHistory messageHistory = ChatUtil.createGroupMessage(this.room, "", "", MessageType.GROUP_FEED, 0);
        GroupFeed groupFeedNode = new GroupFeed();
        groupFeedNode.newsFeedId = this.text;
        groupFeedNode.groupId =  this.room.roomId;
        // More than one photo gives feed type "1622", one or none gives "1621"; e.g. 3 photos give
        // "1622". sendGroupAlbumMessage has checked that the photo list is non-null.
        groupFeedNode.feedType = this.album.photos.photos.size() > 1 ? "1622" : "1621";
        groupFeedNode.newsFeedUserId = String.valueOf(Variables.user_id);
        groupFeedNode.newsFeedUserName = Variables.user_name;
        groupFeedNode.description = this.description;
        groupFeedNode.album = new Album();
        groupFeedNode.album = this.album;
        groupFeedNode.status = "0";
        messageHistory.groupFeed = groupFeedNode;
        messageHistory.save();
        ChatMessageModel model = new ChatMessageModel(messageHistory);
        // roomId must parse as a long for the dispatch key, or parseLong throws
        // NumberFormatException.
        ChatMessageModel.dispatchMessage(model, Long.parseLong(this.room.roomId));
    }

    @Override
    public final void onDbOperationFinishInUI() {
    }
}
