/*
 * Click handler for the error dialog's give-up button. It calls restoreRecordButton(true) and
 * resetToReady on the fragment, then dismisses the error dialog.
 */
package com.meltavex.mini.android.videochat;

import android.view.View;

class FlashChatRecordFragment$5
  implements View.OnClickListener
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$5(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.restoreRecordButton(true);
    this.fragment.resetToReady();
    this.fragment.errorDialog.dismiss();
  }
}
