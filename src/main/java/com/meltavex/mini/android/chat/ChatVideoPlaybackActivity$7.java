/*
 * Timer task that onPrepared schedules every 10 ms. On each run it returns at once when the
 * activity has no player; otherwise it sleeps 100 ms on the Timer thread and touches no views.
 */
package com.meltavex.mini.android.chat;

import java.util.TimerTask;

class ChatVideoPlaybackActivity$7 extends TimerTask
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$7(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (!ChatVideoPlaybackActivity.isTimerPending(this.activity)) {
            if (this.activity.mediaPlayer == null) {
                return;
            }
            try {
                // The sleep blocks the Timer's own thread, so with the fixed-delay schedule
                // consecutive runs start about 110 ms apart.
                Thread.sleep(100L);
            }
            catch (Exception ex) {}
        }
    }
}
