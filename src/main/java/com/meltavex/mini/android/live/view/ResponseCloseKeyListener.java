/*
 * Key listener for the video-over dialog that turns Back into a call to the response's close() and
 * consumes the key; other keys return false and go on to the dialog's default handling.
 */
package com.meltavex.mini.android.live.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.mini.android.live.LiveVideoOverDialog$LiveVideoOverResponse;

class ResponseCloseKeyListener implements DialogInterface.OnKeyListener {

    private LiveRoomDialogHelper helper;

    private LiveVideoOverDialog$LiveVideoOverResponse response;

    ResponseCloseKeyListener(LiveRoomDialogHelper helper, LiveVideoOverDialog$LiveVideoOverResponse response) {
        this.response = response;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // response must be non-null, or pressing Back throws here.
            response.close();
            return true;
        }
        return false;
    }

}
