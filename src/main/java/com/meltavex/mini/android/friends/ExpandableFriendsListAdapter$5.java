/*
 * Handles clicks on room-layout rows that are neither groups nor checkable. Chat mode sends the
 * item as a business card and goes back; otherwise PublicAccountChatFragment opens a chat with the
 * item's uid.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.PublicAccountChatFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ExpandableFriendsListAdapter$5 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private FriendItem item;

    ExpandableFriendsListAdapter$5(ExpandableFriendsListAdapter expandableFriendsListAdapter, FriendItem friendItem) {
        this.adapter = expandableFriendsListAdapter;
        this.item = friendItem;
    }

    @Override
    public void onClick(View view) {
        // mContext is cast to BaseActivity for goBack, and the return keeps the chat from opening
        // as well.
        if (this.adapter.isChatMode) {
            ChatContentFragment.sendBusinessCardBroadcast(this.item.uid, this.item.name, this.item.headUrl, this.item.desc, 1000, 0);
            ((BaseActivity) this.adapter.mContext).goBack();
            return;
        }
        PublicAccountChatFragment.startChatActivity(this.adapter.mContext, this.item.uid, this.item.name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
    }
}
