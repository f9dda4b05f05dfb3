/*
 * Runnable that hides the gift display layout with GONE, which also releases its space in the
 * parent layout.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$11$2 implements Runnable {
    private LiveRecorderActivity$11 outer;

    LiveRecorderActivity$11$2(LiveRecorderActivity$11 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.activity.giftShowLayout.setVisibility(View.GONE);
    }
}
