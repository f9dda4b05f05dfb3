/*
 * UI step for status 3 or 5 of the kick message. It hides the progress bar and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ChatSettingFragment$GroupMembersAdapter$2$2$1 implements Runnable {
   private ChatSettingFragment$GroupMembersAdapter$2$2 task;

   ChatSettingFragment$GroupMembersAdapter$2$2$1(ChatSettingFragment$GroupMembersAdapter$2$2 p) {
      this.task = p;
   }

   @Override
   public void run() {
      this.task.outer.adapter.fragment.dismissProgressBar();
      Methods.showToast(2131755829, false);
   }
}
