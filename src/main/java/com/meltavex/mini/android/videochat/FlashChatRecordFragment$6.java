/*
 * Click handler for the error dialog's retry button. It restarts the recorder on the fragment's
 * current recordPath, then dismisses the dialog.
 */
package com.meltavex.mini.android.videochat;

import android.view.View;

class FlashChatRecordFragment$6
  implements View.OnClickListener
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$6(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.recorder.start(this.fragment.recordPath);
    this.fragment.errorDialog.dismiss();
  }
}
