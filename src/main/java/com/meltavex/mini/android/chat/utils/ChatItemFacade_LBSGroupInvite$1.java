/*
 * Click handler for a group-invite chat bubble. It opens the group's feed screen, marked as opened
 * from chat, for the group id stored in data0.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

class ChatItemFacade_LBSGroupInvite$1 implements View.OnClickListener {
    private ChatItemFacade_LBSGroupInvite invite;
    private MessageHistory messageHistory;
    private ChatListAdapter adapter;

    ChatItemFacade_LBSGroupInvite$1(ChatItemFacade_LBSGroupInvite invite, MessageHistory messageHistory, ChatListAdapter chatListAdapter) {
        this.messageHistory = messageHistory;
        this.adapter = chatListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // If the history or data0 is null, nothing opens. A non-numeric data0 still throws
        // NumberFormatException from Long.valueOf.
        if (this.messageHistory != null && this.messageHistory.data0 != null) {
            LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.messageHistory.data0));
            // Tells the feed screen it was started from a chat.
            builder.fromChat = true;
            LbsGroupFeedFragment.start(this.adapter.activity, builder);
        }
    }
}
