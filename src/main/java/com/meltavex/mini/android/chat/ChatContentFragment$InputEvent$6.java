/*
 * Opens the activities list for the current group by its id, tagging the source as ggal-chat. If
 * the chat is an invalid FRESH_MAN_GROUP room, it shows a toast instead.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivitiesFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;

class ChatContentFragment$InputEvent$6 implements View.OnClickListener {
    private ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$6(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        // The guard applies only to group chats: in a single chat, or when currentGroupRoom is
        // null, the tap always goes through.
        if (this.inputEvent.chatFragment.messageSource == MessageSource.GROUP && this.inputEvent.chatFragment.currentGroupRoom != null
                && this.inputEvent.chatFragment.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP
                && !this.inputEvent.chatFragment.currentGroupRoom.valid) {
            Methods.showToast(2131755510, false);
            return;
        }
        LbsGroupActivitiesFragment.openRoomById(this.inputEvent.chatFragment.activity, this.inputEvent.chatFragment.mUserId, false, "ggal-chat");
    }
}
