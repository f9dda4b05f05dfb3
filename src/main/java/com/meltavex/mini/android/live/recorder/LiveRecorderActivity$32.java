/*
 * Clears the selected state of the second menu button when the popup this listener is attached to
 * is dismissed.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.PopupWindow;

class LiveRecorderActivity$32 implements PopupWindow.OnDismissListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$32(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.menuButtonSecond.setSelected(false);
    }
}
