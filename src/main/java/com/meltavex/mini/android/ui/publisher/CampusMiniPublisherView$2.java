/*
 * Timer task that, on each run, sends message 1 to the view's handler, so the tick is handled on
 * the handler's thread and not the timer's.
 */
package com.meltavex.mini.android.ui.publisher;

import android.os.Message;

import java.util.TimerTask;

class CampusMiniPublisherView$2 extends TimerTask {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$2(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public void run() {
        Message obtainMessage = this.outerView.handler.obtainMessage();
        obtainMessage.what = 1;
        this.outerView.handler.sendMessage(obtainMessage);
    }
}
