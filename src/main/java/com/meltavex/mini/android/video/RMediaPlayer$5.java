/*
 * End-button listener that closes the player activity, the same as the back button.
 */
package com.meltavex.mini.android.video;

import android.view.View;

class RMediaPlayer$5 implements View.OnClickListener{

    private RMediaPlayer player;
    
    RMediaPlayer$5(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void onClick(View v) {
        player.finish();
    }
}
