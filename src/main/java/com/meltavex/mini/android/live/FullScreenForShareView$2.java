/*
 * Touch listener for the overlay root that returns true for every event, so touches reaching the
 * root do not fall through to content beneath.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class FullScreenForShareView$2 implements View.OnTouchListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$2(FullScreenForShareView fullScreenForShareView) {
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
