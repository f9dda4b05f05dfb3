/*
 * Back-key listener that clears the RewardRemainDialog's password and consumes the key, so back
 * never dismisses the dialog.
 */
package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog;

final class RewardDialogUtils$8 implements DialogInterface.OnKeyListener {
  private RewardRemainDialog remainDialog;

  RewardDialogUtils$8(RewardRemainDialog dialog) {
    remainDialog = dialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Both down and up events match, so one press clears the password twice.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.remainDialog.setPassword("");
      return true;
    }
    return false;
  }
}
