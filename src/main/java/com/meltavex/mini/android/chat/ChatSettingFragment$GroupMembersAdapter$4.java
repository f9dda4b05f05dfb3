/*
 * Click listener for the remove cell. It switches the fragment's member adapter to mode 1, where
 * member cells show their remove icon, and redraws the grid.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatSettingFragment$GroupMembersAdapter$4 implements View.OnClickListener {
   private ChatSettingFragment$GroupMembersAdapter adapter;

   ChatSettingFragment$GroupMembersAdapter$4(ChatSettingFragment$GroupMembersAdapter groupMembersAdapter) {
      this.adapter = groupMembersAdapter;
   }

   @Override
   public void onClick(View view) {
      this.adapter.fragment.membersAdapter.setMode(1);
      this.adapter.fragment.membersAdapter.notifyDataSetChanged();
   }
}
