package com.meltavex.mini.android.live.preview;

import android.view.ViewTreeObserver;

/**
 * Global-layout listener on the activity's view tree that schedules focusing the title editor
 * once.
 */
class LivePreRoomActivity$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LivePreRoomActivity activity;

    LivePreRoomActivity$7(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        int[] location = new int[2];
        this.activity.mContentView.getLocationInWindow(location);
        // onGlobalLayout fires on every layout pass, so needFocusInput is cleared first. Only the
        // first pass after it is set posts LivePreRoomActivity$7$1, 500 ms later, on titleEdit.
        if (this.activity.needFocusInput) {
            this.activity.needFocusInput = false;
            this.activity.titleEdit.postDelayed(new LivePreRoomActivity$7$1(this), 500L);
        }

    }
}
