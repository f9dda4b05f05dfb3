/*
 * UI step that puts the freshly loaded member items into the grid adapter, reattaches the adapter
 * and refreshes it. It then updates the title, which counts the fragment's contacts list.
 */
package com.meltavex.mini.android.chat;

class ChatSettingFragment$8$1 implements Runnable {
   private ChatSettingFragment$8 request;

   ChatSettingFragment$8$1(ChatSettingFragment$8 chatSettingFragment$8) {
      this.request = chatSettingFragment$8;
   }

   @Override
   public void run() {
      this.request.fragment.membersAdapter.setData(this.request.targetItems);
      this.request.fragment.membersGrid.setAdapter(this.request.fragment.membersAdapter);
      this.request.fragment.membersAdapter.notifyDataSetChanged();
      this.request.fragment.updateTitle();
   }
}
