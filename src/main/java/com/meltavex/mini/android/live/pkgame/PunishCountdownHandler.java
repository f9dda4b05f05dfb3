/*
 * Handles each timer tick of LivePkBarLayout's punishment. It reads punishSeconds and then
 * decrements it, shows the value it read, and ends the punishment and cancels the timer once that
 * value is negative. Starting from 2, the ticks show 2, 1 and 0, and the fourth tick ends it.
 */
package com.meltavex.mini.android.live.pkgame;

import android.os.Handler;
import android.os.Message;

class PunishCountdownHandler extends Handler
{
    private LivePkBarLayout layout;

    public PunishCountdownHandler(LivePkBarLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        int time = layout.punishSeconds--;
        String formatTime = LivePkUtils.formatTime(time);
        if (time < 0)
        {
            layout.showPunishResult(layout.punishTargetView);
            if (layout.timer != null)
            {
                layout.timer.cancel();
                // Clearing the field lets a later startPunish create a fresh timer.
                layout.timer = null;
            }
            return;
        }
        layout.punishCountdownText.setText(formatTime);
    }
}
