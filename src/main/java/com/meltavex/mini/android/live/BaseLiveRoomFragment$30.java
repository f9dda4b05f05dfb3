package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state; its behavior is the same whichever fragment created it.
 */
class BaseLiveRoomFragment$30 implements View.OnTouchListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$30(BaseLiveRoomFragment baseLiveRoomFragment) {
    }

    // Consumes every touch so it does not reach the views below
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
