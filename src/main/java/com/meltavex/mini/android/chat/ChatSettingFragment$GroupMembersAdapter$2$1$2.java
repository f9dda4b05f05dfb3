/*
 * UI step after a kick request fails. The kick response handler posts it to the application
 * handler, and it hides the progress bar and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$GroupMembersAdapter$2$1$2 implements Runnable {
   private ChatSettingFragment$GroupMembersAdapter$2$1 task;
   private Iq iq;

   ChatSettingFragment$GroupMembersAdapter$2$1$2(ChatSettingFragment$GroupMembersAdapter$2$1 p, Iq iq) {
      this.task = p;
      this.iq = iq;
   }

   @Override
   public void run() {
      this.task.outer.adapter.fragment.dismissProgressBar();
      Methods.showToast(null, false);
   }
}
