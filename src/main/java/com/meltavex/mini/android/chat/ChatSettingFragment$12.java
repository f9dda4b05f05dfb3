/*
 * Positive-button listener of the common-group confirm dialog, which sends the message prepared
 * before the dialog opened.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;

class ChatSettingFragment$12 implements View.OnClickListener {
   private ChatSettingFragment fragment;
   private IqNodeMessage confirmMessage;

   ChatSettingFragment$12(ChatSettingFragment chatSettingFragment, IqNodeMessage iqNodeMessage) {
      this.fragment = chatSettingFragment;
      this.confirmMessage = iqNodeMessage;
   }

   @Override
   public void onClick(View view) {
      this.fragment.showProgressBar();
      this.confirmMessage.send();
      // The row and text are disabled after sending so a second tap cannot send a duplicate
      // request. The failure paths enable them again; the success step leaves them disabled.
      this.fragment.commonGroupLayout.setEnabled(false);
      this.fragment.commonGroupText.setEnabled(false);
   }
}
