/*
 * Set as a touch listener, it stops touches on its view from reaching that view's own touch
 * handling or the views beneath it.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

class LiveGiftMallFragment$11 implements View.OnTouchListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$11(LiveGiftMallFragment liveGiftMallFragment) {
    }

    // Consumes every touch event.
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
