/*
 * Click listener that getView attaches to a session row whose last message is an LBS group invite;
 * a tap opens that session as a group chat with its id, name and source.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class ChatSearchAdapter$1 implements View.OnClickListener {
    private ChatSearchAdapter adapter;
    private Session session;

    ChatSearchAdapter$1(ChatSearchAdapter adapter, Session session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        // session.sid must hold a decimal long, or Long.parseLong throws NumberFormatException
        // inside the click.
        ChatContentFragment.startChatActivity(this.adapter.mActivity, Long.parseLong(this.session.sid), this.session.name, this.session.source, ChatAction.GROUP_CHAT);
    }
}
