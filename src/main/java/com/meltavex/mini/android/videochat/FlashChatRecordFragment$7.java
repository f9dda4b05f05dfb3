/*
 * Dismiss listener for the error dialog. Once the dialog closes, by whichever button or gesture,
 * it passes null to the fragment's clearErrorDialog.
 */
package com.meltavex.mini.android.videochat;

import android.content.DialogInterface;

class FlashChatRecordFragment$7
  implements DialogInterface.OnDismissListener
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$7(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    FlashChatRecordFragment.clearErrorDialog(this.fragment, null);
  }
}
