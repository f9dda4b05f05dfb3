/*
 * Click listener that getView attaches to friend, group and public account rows, meaning rows
 * without showDivider. onClick recomputes the row's kind with ChatSearchAdapter.getItemKind, opens
 * the matching chat screen and then applies the default activity transition.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.PublicAccountChatFragment;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatSearchAdapter$3 implements View.OnClickListener {
    private ChatSearchAdapter adapter;
    private FriendItem item;

    ChatSearchAdapter$3(ChatSearchAdapter adapter, FriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int i;
        // Kind 5 opens a public account chat by uid, kind 4 a group chat from the item's chat
        // room, and kind 3 a single chat by uid, each with NORMAL_MESSAGE; any other kind returns
        // before the transition.
        i = ChatSearchAdapter.getItemKind(this.item);
        if (i == 5) {
            PublicAccountChatFragment.startChatActivity(this.adapter.mContext, this.item.uid, this.item.name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        } else if (i == 4) {
            // A group row without a chatRoom starts no chat but still reaches the transition
            // below; roomId must parse as a long.
            if (this.item.chatRoom != null) {
                ChatContentFragment.startChatActivity(this.adapter.mContext, Long.parseLong(this.item.chatRoom.roomId), this.item.chatRoom.roomName, MessageSource.GROUP, ChatAction.NORMAL_MESSAGE);
            }
        } else if (i == 3) {
            ChatContentFragment.startChatActivity(this.adapter.mActivity, this.item.uid, this.item.name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        } else {
            return;
        }
        AnimationManager.applyTransition((Activity) this.adapter.mContext, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
    }
}
