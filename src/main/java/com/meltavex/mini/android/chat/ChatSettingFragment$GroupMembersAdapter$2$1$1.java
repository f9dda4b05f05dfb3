/*
 * UI step after a kick succeeds; it only hides the progress bar.
 */
package com.meltavex.mini.android.chat;

class ChatSettingFragment$GroupMembersAdapter$2$1$1 implements Runnable {
   private ChatSettingFragment$GroupMembersAdapter$2$1 task;

   ChatSettingFragment$GroupMembersAdapter$2$1$1(ChatSettingFragment$GroupMembersAdapter$2$1 p) {
      this.task = p;
   }

   @Override
   public void run() {
      this.task.outer.adapter.fragment.dismissProgressBar();
   }
}
