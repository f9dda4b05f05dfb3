/*
 * UI step queued when the common-group message reaches status 3 or 5. It hides the progress bar,
 * re-enables the row and text disabled by the click, and shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ChatSettingFragment$11$1 implements Runnable {
   private ChatSettingFragment$11 message;

   ChatSettingFragment$11$1(ChatSettingFragment$11 chatSettingFragment$11) {
      this.message = chatSettingFragment$11;
   }

   @Override
   public void run() {
      this.message.fragment.dismissProgressBar();
      this.message.fragment.commonGroupLayout.setEnabled(true);
      this.message.fragment.commonGroupText.setEnabled(true);
      Methods.showToast(2131755829, true);
   }
}
