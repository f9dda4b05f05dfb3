/*
 * Remove-icon listener for one member cell, which kicks that member from the fragment's room.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.KickSomeone;

import java.util.ArrayList;

class ChatSettingFragment$GroupMembersAdapter$2 implements View.OnClickListener {
   final ChatSettingFragment$GroupMembersAdapter adapter;
   private GroupMemberItem item;

   ChatSettingFragment$GroupMembersAdapter$2(ChatSettingFragment$GroupMembersAdapter groupMembersAdapter, GroupMemberItem groupMemberItem) {
      this.adapter = groupMembersAdapter;
      this.item = groupMemberItem;
   }

   @Override
   public void onClick(View view) {
      ArrayList arrayList = new ArrayList();
      // The member's numeric uid is sent as a string in a one-item list. The response handler and
      // the request share it, so both name the same member.
      arrayList.add(String.valueOf(this.item.getUid()));
      this.adapter.fragment.showProgressBar();
      // The handler must exist before the message, which takes it as its response handler.
      KickSomeone onSuccess = new ChatSettingFragment$GroupMembersAdapter$2$1(this, this.adapter.fragment.room, arrayList);
      new ChatSettingFragment$GroupMembersAdapter$2$2(this, KickSomeone.buildKickIq(this.adapter.fragment.room.roomId, arrayList), onSuccess).send();
   }
}
