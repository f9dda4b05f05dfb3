/*
 * Key listener that consumes the Back key by returning true and returns false for all other keys,
 * leaving them to normal dialog handling.
 */
package com.meltavex.mini.android.live.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListenerTwo implements DialogInterface.OnKeyListener {

    private LiveRoomDialogHelper helper;

    BackKeyListenerTwo(LiveRoomDialogHelper dialogHelper) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
