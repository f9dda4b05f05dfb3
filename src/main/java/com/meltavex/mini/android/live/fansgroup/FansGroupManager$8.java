/*
 * Touch listener that calls onTouchReleased when the finger lifts, which is action 1,
 * MotionEvent.ACTION_UP.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.MotionEvent;
import android.view.View;

class FansGroupManager$8 implements View.OnTouchListener {
    private FansGroupManager manager;

    FansGroupManager$8(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            this.manager.onTouchReleased();
        }
        // Returning true consumes every event, including down and move, so no other touch handling
        // for this view receives them.
        return true;
    }
}
