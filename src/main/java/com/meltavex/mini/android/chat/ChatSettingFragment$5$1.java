/*
 * UI step posted when the room-info query fails; it shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$5$1 implements Runnable {
   private ChatSettingFragment$5 outer;
   private Iq iq;

   ChatSettingFragment$5$1(ChatSettingFragment$5 chatSettingFragment$5, Iq iq) {
      this.iq = iq;
   }

   @Override
   public void run() {
      Methods.showToast(null, false);
   }
}
