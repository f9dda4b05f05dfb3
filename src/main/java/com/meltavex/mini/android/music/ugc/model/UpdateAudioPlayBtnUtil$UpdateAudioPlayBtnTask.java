/*
 * Timer task that, on each run, asks its audio model to update the play state with 0 and null,
 * skipping the call when the model is null.
 */
package com.meltavex.mini.android.music.ugc.model;

import java.util.TimerTask;

class UpdateAudioPlayBtnUtil$UpdateAudioPlayBtnTask extends TimerTask {
    private AudioModel model;

    public UpdateAudioPlayBtnUtil$UpdateAudioPlayBtnTask(AudioModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (this.model != null) {
            this.model.updatePlayState(0, null);
        }
    }
}
