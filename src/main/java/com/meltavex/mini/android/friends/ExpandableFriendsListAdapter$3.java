/*
 * Handles clicks on a row for an item with a room. In chat mode it broadcasts the room as a
 * business card and goes back; on a group page in group-chat mode it opens the group chat; in
 * every other case it opens the group's feed.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class ExpandableFriendsListAdapter$3 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private FriendItem item;

    ExpandableFriendsListAdapter$3(ExpandableFriendsListAdapter expandableFriendsListAdapter, FriendItem friendItem) {
        this.adapter = expandableFriendsListAdapter;
        this.item = friendItem;
    }

    @Override
    public void onClick(View view) {
        Room room = this.item.room;
        // Items without a room ignore the click; every branch reads groupId from it, and that
        // value must parse as a long.
        if (room != null) {
            if (this.adapter.isChatMode) {
                // The broadcast is followed by goBack, so mContext must be a BaseActivity whenever
                // chat mode is on.
                ChatContentFragment.sendBusinessCardBroadcast(Long.parseLong(this.item.room.groupId), this.item.name, this.item.headUrl, this.item.room.groupDescription, 100, 1);
                ((BaseActivity) this.adapter.mContext).goBack();
            } else if (this.adapter.isGroupPage) {
                boolean isLbsGroupMember = this.item.room.lbsGroupJoined;
                // Returning here stops the feed from opening as well.
                if (this.adapter.isGroupChatMode) {
                    ChatContentFragment.startChatActivity(this.adapter.mContext, Long.parseLong(this.item.room.groupId), this.item.name, MessageSource.GROUP, ChatAction.GROUP_CHAT);
                    return;
                }
                LbsGroupFeedFragment.start(this.adapter.mContext, new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.item.room.groupId)));
            } else {
                LbsGroupFeedFragment.start(this.adapter.mContext, new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.item.room.groupId)));
            }
        }
    }
}
