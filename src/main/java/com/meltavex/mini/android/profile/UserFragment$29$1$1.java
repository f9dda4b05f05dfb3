/*
 * Chat click for the owner section. It sends the chat content finish broadcast, then opens a group
 * chat for the task's userId and name.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class UserFragment$29$1$1 implements View.OnClickListener {
    private UserFragment$29$1 task;

    UserFragment$29$1$1(UserFragment$29$1 userFragment$29$1) {
        this.task = userFragment$29$1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The finish broadcast is sent before the new chat is shown.
        this.task.outer.owner.activity.sendBroadcast(new Intent("chatcontentfragment_finish_self_action"));
        ChatContentFragment.show(this.task.outer.owner.activity, this.task.userId, this.task.name, MessageSource.GROUP, ChatAction.GROUP_CHAT);
    }
}
