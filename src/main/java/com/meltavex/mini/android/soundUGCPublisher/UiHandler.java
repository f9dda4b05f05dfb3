/*
 * Runs on the Looper of the thread that built it and turns timer-task codes into SoundMicView
 * calls: 2 redraws the time, 3 the volume icons, and 4 stops recording. Any other code is ignored.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    private SoundMicView view;

    UiHandler(SoundMicView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                this.view.showRecordTime();
                return;
            case 3:
                this.view.updateVolumeIcons();
                return;
            case 4:
                this.view.stopRecording2();
                return;
            default:
                return;
        }
    }
}
