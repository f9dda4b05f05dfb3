/*
 * Click listener bound to one member's avatar. A tap opens that member's profile with the uid,
 * user name and avatar URL captured when the cell was bound, using the fragment's host activity as
 * context.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class GroupChatInfoFragment$GroupMembersAdapter$1 implements View.OnClickListener {
    private GroupChatInfoFragment$GroupMembersAdapter adapter;
    private GroupMemberItem item;

    GroupChatInfoFragment$GroupMembersAdapter$1(GroupChatInfoFragment$GroupMembersAdapter a, GroupMemberItem item) {
        this.adapter = a;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserFragment2.startProfileWithHeadUrl(this.adapter.fragment.mActivity, item.getUid(),
                item.getUserName(), item.getAvatarUrl());
    }
}
