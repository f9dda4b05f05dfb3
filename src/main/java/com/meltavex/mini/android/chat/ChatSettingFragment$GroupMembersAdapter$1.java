/*
 * Avatar click listener for one member cell. It opens that member's profile with their id, name
 * and avatar url, starting from the fragment's activity. A new listener holding the member item is
 * created each time a cell is bound.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class ChatSettingFragment$GroupMembersAdapter$1 implements View.OnClickListener {
   private ChatSettingFragment$GroupMembersAdapter adapter;
   private GroupMemberItem item;

   ChatSettingFragment$GroupMembersAdapter$1(ChatSettingFragment$GroupMembersAdapter groupMembersAdapter, GroupMemberItem groupMemberItem) {
      this.adapter = groupMembersAdapter;
      this.item = groupMemberItem;
   }

   @Override
   public void onClick(View view) {
      UserFragment2.startProfileWithHeadUrl(this.adapter.fragment.activity, this.item.getUid(), this.item.getUserName(), this.item.getAvatarUrl());
   }
}
