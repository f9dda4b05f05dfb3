/*
 * Dialog key listener that returns true, consuming the event, only for key code 4, and lets every
 * other key reach the dialog's normal handling.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DateTimePickerKeyListener implements DialogInterface.OnKeyListener {
    DateTimePickerKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 拦截返回键
        return i == 4;
    }
}
