package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Intercept the BACK key when the dialog is showing.
 * Keycode 4 is KeyEvent.KEYCODE_BACK; consuming it means back never closes the dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // 拦截后退键
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
