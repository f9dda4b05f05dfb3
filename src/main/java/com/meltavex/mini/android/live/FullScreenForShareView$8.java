/*
 * Touch listener for the mask area that dismisses the overlay on ACTION_DOWN (action 0) and
 * consumes the whole gesture by always returning true.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class FullScreenForShareView$8 implements View.OnTouchListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$8(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.shareView.dismiss();
        }
        return true;
    }
}
