/*
 * Closes rankingLayout with LiveRoomGiftRankingHelper's scale animation when the back key reaches
 * the view.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.KeyEvent;
import android.view.View;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;

class LiveRecorderActivity$45 implements View.OnKeyListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$45(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Other keys return false so normal key handling goes
        // on, while the back key is consumed here.
        if (keyCode != 4) {
            return false;
        }
        LiveRoomGiftRankingHelper.startScaleAnimation(this.activity.rankingLayout, false);
        return true;
    }
}
