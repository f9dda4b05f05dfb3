/*
 * Tap listener on the video surface that toggles the control bars, using the shared
 * controlsVisible flag to choose the direction.
 */
package com.meltavex.mini.android.video;

import android.view.View;

class RMediaPlayer$7 implements View.OnClickListener{

    private RMediaPlayer player;
    
    RMediaPlayer$7(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void onClick(View v) {
        if (player.controlsVisible) {
            player.hideControls();
        } else {
            player.showControls();
        }
    }
}
