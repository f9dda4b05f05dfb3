/*
 * Seek-bar listener for the single video page that acts only when the user lets go of the bar. At
 * that point it seeks the page's player to the bar's progress and records that position.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.widget.SeekBar;

class SingleVideoView$SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
    private int progress;
    int seekPosition;
    private SingleVideoView activity;

    SingleVideoView$SeekBarChangeEvent(SingleVideoView activity) {
        this.activity = activity;
    }

    public final int getSeekPosition() {
        return seekPosition;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.mediaPlayer != null
                && activity.playingState != VideoPlayerController$PlayingState.IDLE) {
            if (activity.playingState == VideoPlayerController$PlayingState.LOADING) {
                return;
            }

            // The recorded target matters to the page's progress handler, which skips player
            // positions below it. The page resets the target to 0 when the player or timer goes
            // away.
            seekPosition = seekBar.getProgress();
            activity.mediaPlayer.seekTo(seekPosition);
        }
    }

}
