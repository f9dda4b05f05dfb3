/*
 * Play-button listener; play resumes a prepared player, or builds one once the surface exists.
 */
package com.meltavex.mini.android.video;

import android.view.View;

class RMediaPlayer$3 implements View.OnClickListener{

    private RMediaPlayer player;
    
    RMediaPlayer$3(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void onClick(View v) {
        player.play();
    }
}
