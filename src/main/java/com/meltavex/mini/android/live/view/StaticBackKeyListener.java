/*
 * Shared Back-blocking key listener held in LiveRoomDialogHelper.backKeyListener; it consumes Back
 * and lets every other key through.
 */
package com.meltavex.mini.android.live.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StaticBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
