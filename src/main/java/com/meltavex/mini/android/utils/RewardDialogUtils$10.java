/*
 * Consumes every back key event so the dialog cannot be dismissed with back; other keys pass.
 */
package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RewardDialogUtils$10 implements DialogInterface.OnKeyListener {
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
