/*
 * Touch listener that hides the fragment when a touch is released (action 1, ACTION_UP). It
 * returns true for every event, so it consumes all touches.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class LiveGiftMallFragment$5 implements View.OnTouchListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$5(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            this.fragment.hideFragment();
        }
        return true;
    }
}
