package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Intercept the BACK key when the dialog is showing.
 * 
 *
 */
final class BackKeyBlockListener implements DialogInterface.OnKeyListener {

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
