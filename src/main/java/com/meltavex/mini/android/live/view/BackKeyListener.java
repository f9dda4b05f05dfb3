/*
 * Dialog key listener that returns true for Back, consuming it so Back does not close the dialog,
 * and returns false for every other key.
 */
package com.meltavex.mini.android.live.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    private LiveRoomDialogHelper helper;

    BackKeyListener(LiveRoomDialogHelper lirdh) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
