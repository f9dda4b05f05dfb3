/*
 * Audio focus listener for SoundPlayer: on a permanent focus loss it stops playback, because
 * pausesOnFocusLoss returns false; other focus changes are ignored.
 */
package com.meltavex.mini.android.music.ugc.audio;

import android.media.AudioManager;

class SoundPlayer$1 implements AudioManager.OnAudioFocusChangeListener {
    private SoundPlayer player;

    SoundPlayer$1(SoundPlayer player2) {
        super();
        player = player2;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (SoundPlayer.pausesOnFocusLoss(player)) {
                SoundPlayer.pauseOrResume(player, player.currentUrl);
                return;
            }
            player.stop();
        }
    }
}
