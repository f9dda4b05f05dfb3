/*
 * Back-key listener for a RewardRemainDialog that acts only on the key-down half of a back press.
 */
package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog;

final class RewardDialogUtils$7 implements DialogInterface.OnKeyListener {
  private RewardRemainDialog remainDialog;

  RewardDialogUtils$7(RewardRemainDialog dialog) {
    remainDialog = dialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Up events are ignored, so each press hides the input or clears the password once.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (this.remainDialog.isInputShowing()) {
        this.remainDialog.hideInput();
        return true;
      }
      // With no input showing, the password is emptied and false lets the dialog handle back
      // normally.
      this.remainDialog.setPassword("");
    } 
    return false;
  }
}
