/*
 * Consumes the back key for the dialog it is set on, so back presses do not close it; other keys
 * pass through.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDialogListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回按钮时
            return true;
        }
        return false;
    }
}
