/*
 * Opens the vote-creation screen for the current group chat. If the chat is an invalid
 * FRESH_MAN_GROUP room, only a toast appears instead.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.CreateVoteFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;

class ChatContentFragment$InputEvent$10 implements View.OnClickListener {
    private ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$10(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        if (this.inputEvent.chatFragment.messageSource == MessageSource.GROUP && this.inputEvent.chatFragment.currentGroupRoom != null
                && this.inputEvent.chatFragment.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP
                && !this.inputEvent.chatFragment.currentGroupRoom.valid) {
            Methods.showToast(2131755510, false);
            return;
        }
        // The chat's mUserId is passed under the key group_id, with null as the third pushFragment
        // argument.
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", this.inputEvent.chatFragment.mUserId);
        this.inputEvent.chatFragment.getBaseActivity().pushFragment(CreateVoteFragment.class, bundle, null);
    }
}
