package com.meltavex.mini.android.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keycode 4 is KeyEvent.KEYCODE_BACK; consuming it means back never closes the dialog.
 */
final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface,
                               int keyCode, KeyEvent event) {
        // 拦截后退键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
