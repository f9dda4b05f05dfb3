/*
 * Touch listener that returns true for every event. It consumes all touches on its view without
 * acting on them.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class LiveGiftMallFragment$7 implements View.OnTouchListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$7(LiveGiftMallFragment liveGiftMallFragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
