/*
 * Consumes back-key events, both down and up, so a dialog using it is not closed by back; other
 * keys pass through.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
