/*
 * UI-thread failure step for the common-group flag request. It hides the progress bar and
 * re-enables the common-group row and text that the confirm click disabled, so the user can try
 * again.
 */
package com.meltavex.mini.android.chat;

import android.widget.Toast;

import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$10$2 implements Runnable {
   private ChatSettingFragment$10 action;
   private Iq iq;

   ChatSettingFragment$10$2(ChatSettingFragment$10 chatSettingFragment$10, Iq iq) {
      this.action = chatSettingFragment$10;
      this.iq = iq;
   }

   @Override
   public void run() {
      this.action.fragment.dismissProgressBar();
      this.action.fragment.commonGroupLayout.setEnabled(true);
      this.action.fragment.commonGroupText.setEnabled(true);
      Toast.makeText(this.action.fragment.activity, null, Toast.LENGTH_SHORT).show();
   }
}
