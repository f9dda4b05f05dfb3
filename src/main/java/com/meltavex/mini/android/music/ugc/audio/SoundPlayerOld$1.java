/*
 * Audio focus listener that stops the owning player when focus is lost for good.
 */
package com.meltavex.mini.android.music.ugc.audio;

import android.media.AudioManager;

class SoundPlayerOld$1 implements AudioManager.OnAudioFocusChangeListener {
    private SoundPlayerOld player;

    SoundPlayerOld$1(SoundPlayerOld player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int i) {
        // -1 equals AudioManager.AUDIOFOCUS_LOSS; transient losses and focus gains leave playback
        // running.
        if (i == -1) {
            this.player.stop();
        }
    }
}
