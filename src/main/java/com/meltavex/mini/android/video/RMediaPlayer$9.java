/*
 * Timer task run on the timer's background thread; it posts each progress update to the UI thread,
 * because views may only be touched there, and skips its work while seeking.
 */
package com.meltavex.mini.android.video;

import java.util.TimerTask;

class RMediaPlayer$9 extends TimerTask {

    final RMediaPlayer player;

    RMediaPlayer$9(RMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!this.player.seeking) {
            if (this.player.mediaPlayer == null) {
                return;
            }

            this.player.runOnUiThread(new RMediaPlayer$9$1(this));

            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }
}
