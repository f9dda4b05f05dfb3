/*
 * Seek-bar listener: a drag that begins during playback sets seeking so the progress timer stops
 * moving the bar, and releasing the bar seeks to its position and clears the flag.
 */
package com.meltavex.mini.android.video;

import android.widget.SeekBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

class RMediaPlayer$2 implements SeekBar.OnSeekBarChangeListener{

    private RMediaPlayer player;
    
    RMediaPlayer$2(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            player.seeking = true;
            player.lastActionTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.mediaPlayer != null) {
            try {
                // Progress is in milliseconds because onPrepared set the bar's max to the
                // duration; a seek that throws closes the player with an error toast.
                player.mediaPlayer.seekTo(seekBar.getProgress());
                player.seeking = false;
                player.lastActionTime = System.currentTimeMillis();
            } catch (IllegalStateException e) {
                player.showErrorAndFinish(RenrenApplication.getContext()
                        .getResources().getString(R.string.seekTo_error));
            }

        }
    }
}
