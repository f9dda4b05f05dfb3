/*
 * Every 100 ms on the Timer thread, asks the view's UiHandler to refresh the volume icons. The
 * send is skipped once destroy has cleared the handler.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.os.Message;

import java.util.TimerTask;

class VolumeTickTask extends TimerTask {
    private SoundMicView view;

    VolumeTickTask(SoundMicView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 3;
        if (this.view.handler != null) {
            this.view.handler.sendMessage(msg);
        }
    }

}
