/*
 * Key listener shared by every dialog that LivePreRoomActivity$3 shows; it turns the back key into
 * the activity's onBackPressed.
 */
package com.meltavex.mini.android.live.preview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LivePreRoomActivity$3$1 implements DialogInterface.OnKeyListener {
    private LivePreRoomActivity$3 parent;

    LivePreRoomActivity$3$1(LivePreRoomActivity$3 parent) {
        this.parent = parent;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first event of a back press (repeat count 0) is handled and consumed. Repeated
        // events and other keys return false and get the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.parent.activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }
}
