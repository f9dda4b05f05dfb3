/*
 * Opens a normal-message group chat for a checkable row's chat room, using its roomId and
 * roomName.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class ExpandableFriendsListAdapter$4 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private FriendItem item;

    ExpandableFriendsListAdapter$4(ExpandableFriendsListAdapter expandableFriendsListAdapter, FriendItem friendItem) {
        this.adapter = expandableFriendsListAdapter;
        this.item = friendItem;
    }

    @Override
    public void onClick(View view) {
        Room chatRoom = this.item.chatRoom;
        // Rows without a chatRoom ignore the click; roomId must parse as a long, or Long.parseLong
        // throws NumberFormatException.
        if (chatRoom != null) {
            StringBuilder sb = new StringBuilder("commonGroup   click,");
            sb.append(this.item.chatRoom.roomId);
            // Uses ChatAction.NORMAL_MESSAGE, whereas the group-page handler for room items passes
            // GROUP_CHAT.
            ChatContentFragment.startChatActivity(this.adapter.mContext, Long.parseLong(this.item.chatRoom.roomId), this.item.chatRoom.roomName, MessageSource.GROUP, ChatAction.NORMAL_MESSAGE);
        }
    }
}
