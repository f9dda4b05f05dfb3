/*
 * Runs on the UI thread after the common-group flag request succeeds. It hides the progress bar,
 * then recolors the common-group text and sets its label from a string resource. It shows the same
 * string as a toast and broadcasts a common-group change through the host activity.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class ChatSettingFragment$10$1 implements Runnable {
   private ChatSettingFragment$10 action;

   ChatSettingFragment$10$1(ChatSettingFragment$10 chatSettingFragment$10) {
      this.action = chatSettingFragment$10;
   }

   @Override
   public void run() {
      this.action.fragment.dismissProgressBar();
      this.action.fragment.commonGroupText
            .setTextColor(RenrenApplication.getContext().getResources()
                  .getColor(2131099921));
      this.action.fragment.commonGroupText.setText(RenrenApplication
            .getContext().getResources().getString(2131755861));
      Methods.showToast(2131755861, true);
      // The broadcast is sent through the fragment's activity, so that field must still be set
      // when this step runs.
      this.action.fragment.activity.sendBroadcast(new Intent(
            "com.meltavex.mini.android.notify_commongroup_change"));
   }
}
