/*
 * Full-screen button listener that flips the player's layout flag through setFullScreen and swaps
 * the button icon to offer the opposite action.
 */
package com.meltavex.mini.android.video;

import android.view.View;
import android.widget.ImageButton;

import com.meltavex.mini.android.R;

class RMediaPlayer$6 implements View.OnClickListener{

    private RMediaPlayer player;

    private ImageButton button;

    RMediaPlayer$6(RMediaPlayer player,final ImageButton button)
    {
        this.player=player;
        this.button=button;
    }
    @Override
    public void onClick(View v) {
        // Refreshed first so any tap keeps the controls up another 4 seconds, even when there is
        // no player yet.
        player.lastActionTime = System.currentTimeMillis();
        if (player.mediaPlayer != null) {
            if (player.fullScreen) {
                player.setFullScreen(false);
                button
                        .setBackgroundResource(R.drawable.bottombar_full_screen);
            } else {
                player.setFullScreen(true);
                button
                        .setBackgroundResource(R.drawable.bottombar_exit_full_screen);
            }
        }
    }
}
