/*
 * Makes the comment box request focus when a touch lifts, and never consumes the event, so the
 * edit text still handles the touch itself.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class LiveVideoShareDialog$3 implements View.OnTouchListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$3(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // Action 1 is MotionEvent.ACTION_UP; every path returns false.
            if (motionEvent.getAction() == 1) {
                this.dialog.contentEditText.requestFocus();
                return false;
            }
            return false;
        } catch (NoSuchMethodError e) {
            // Errors from requestFocus are printed and swallowed, and the touch still goes
            // through.
            e.printStackTrace();
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
