/*
 * Handles clicks on a common friend row. Chat mode sends the friend as a business card, a group
 * page in group-chat mode opens a one-to-one chat, and every other case shows the friend's
 * profile.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

class ExpandableFriendsListAdapter$6 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private FriendItem item;

    ExpandableFriendsListAdapter$6(ExpandableFriendsListAdapter expandableFriendsListAdapter, FriendItem friendItem) {
        this.adapter = expandableFriendsListAdapter;
        this.item = friendItem;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.isChatMode) {
            // The card uses a 200x200 resized avatar built from the uid and the network text as
            // its description; the fifth argument is 10 for special user ids and 0 otherwise.
            ChatContentFragment.sendBusinessCardBroadcast(this.item.uid, this.item.name, ChatUtil.getResizeUrl(this.item.uid, 200, 200), this.item.network, Methods.isSpecialUserId(this.item.uid) ? 10 : 0, 0);
            ((BaseActivity) this.adapter.mContext).goBack();
        } else if (this.adapter.isGroupPage && this.adapter.isGroupChatMode) {
            this.adapter.openChat(this.item.name, this.item.uid);
        } else {
            ExpandableFriendsListAdapter.showUserProfile(this.adapter, this.item.uid, this.item.name);
        }
    }
}
