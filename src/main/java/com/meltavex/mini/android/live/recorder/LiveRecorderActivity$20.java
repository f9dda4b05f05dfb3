package com.meltavex.mini.android.live.recorder;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless touch blocker; any instance behaves the same on any view.
 */
class LiveRecorderActivity$20 implements View.OnTouchListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$20(LiveRecorderActivity liveRecorderActivity) {
    }

    // Consumes every touch so it does not reach the views below.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
