/*
 * Runs on the Timer thread once per second, advancing the view's elapsed time and asking the
 * UiHandler to redraw it. At 90 seconds it also queues the stop message.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.os.Message;

import java.util.TimerTask;

class TimeTickTask extends TimerTask {
    private SoundMicView view;

    TimeTickTask(SoundMicView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.time++;
        // After 90, later ticks only increment time until the timer is cancelled.
        if (this.view.time > 90) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2;
        this.view.handler.sendMessage(msg);
        // Recording stops automatically after 90 seconds
        if (this.view.time == 90) {
            msg = Message.obtain();
            msg.what = 4;
            this.view.handler.sendMessageDelayed(msg, 300);
        }
    }
}
