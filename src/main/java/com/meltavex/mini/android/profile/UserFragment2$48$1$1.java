/*
 * Click handler for the action view of a group the user has already joined. It sends a broadcast
 * with the chat-screen finish action, then opens a group chat using the group id and name held by
 * the enclosing UserFragment2$48$1.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class UserFragment2$48$1$1 implements View.OnClickListener {
    private UserFragment2$48$1 owner;

    UserFragment2$48$1$1(UserFragment2$48$1 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.owner.fragment.activity.sendBroadcast(new Intent("chatcontentfragment_finish_self_action"));
        // The message source and the chat action are both the group variants, matching the group
        // id and name passed in.
        ChatContentFragment.startChatActivity(this.owner.owner.fragment.activity, this.owner.groupId, this.owner.groupName, MessageSource.GROUP, ChatAction.GROUP_CHAT);
    }
}
