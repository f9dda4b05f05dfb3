/*
 * Title-bar back button listener that asks the host activity to go back.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatSettingFragment$9 implements View.OnClickListener {
   private ChatSettingFragment fragment;

   ChatSettingFragment$9(ChatSettingFragment chatSettingFragment) {
      this.fragment = chatSettingFragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.getBaseActivity().goBack();
   }
}
