/*
 * Back-key listener for a RewardRemainDialog: a back press first hides the dialog's input when it
 * is showing, consuming the key.
 */
package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.mini.android.ui.reward.RewardRemainDialog;

final class RewardDialogUtils$4 implements DialogInterface.OnKeyListener {
  private RewardRemainDialog remainDialog;

  RewardDialogUtils$4(RewardRemainDialog dialog) {
    remainDialog = dialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && this.remainDialog.isInputShowing()) {
      this.remainDialog.hideInput();
      return true;
    }
    // Returning false lets the dialog's own back handling run once the input is already hidden.
    return false;
  }
}
