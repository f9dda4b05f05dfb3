/*
 * Pause-button listener; pause acts only while playing and then offers the play button.
 */
package com.meltavex.mini.android.video;

import android.view.View;

class RMediaPlayer$4 implements View.OnClickListener{

    private RMediaPlayer player;
    
    RMediaPlayer$4(RMediaPlayer player)
    {
        this.player=player;
    }
	@Override
	public void onClick(View v) {
		player.pause();
	}
}
