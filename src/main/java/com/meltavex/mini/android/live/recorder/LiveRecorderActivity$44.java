/*
 * Closes rankingLayout with LiveRoomGiftRankingHelper's scale animation when a touch on the view
 * ends.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;

class LiveRecorderActivity$44 implements View.OnTouchListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$44(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so the close starts on finger lift. Every event
        // returns true, so the view's own handling never sees the gesture.
        if (event.getAction() == 1) {
            LiveRoomGiftRankingHelper.startScaleAnimation(this.activity.rankingLayout, false);
        }
        return true;
    }
}
