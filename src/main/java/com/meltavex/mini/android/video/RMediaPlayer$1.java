/*
 * Back-button listener that closes the player activity; onDestroy then releases the media player.
 */
package com.meltavex.mini.android.video;

import android.view.View;

class RMediaPlayer$1 implements View.OnClickListener{

    private RMediaPlayer player;
    
    RMediaPlayer$1(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void onClick(View v){
        player.finish();
    }
}
