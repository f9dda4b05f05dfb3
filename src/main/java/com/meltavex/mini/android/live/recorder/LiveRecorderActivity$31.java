/*
 * Clears the selected state of the first menu button when the popup this listener is attached to
 * is dismissed.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.PopupWindow;

class LiveRecorderActivity$31 implements PopupWindow.OnDismissListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$31(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.menuButtonFirst.setSelected(false);
    }
}
