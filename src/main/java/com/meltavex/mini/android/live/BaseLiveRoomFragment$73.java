/*
 * Touch listener that, when a touch lifts (action 1, ACTION_UP), runs the gift-ranking scale
 * animation on bottomPanel2 with false. Every touch is logged and consumed.
 */
package com.meltavex.mini.android.live;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$73 implements View.OnTouchListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$73(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Methods.logInfo("outerLayoutEmpty", "outerLayoutEmpty");
        switch (motionEvent.getAction()) {
            // Returning true on ACTION_DOWN (0) is what lets Android deliver the later ACTION_UP
            // to this listener.
            case 0:
            default:
                return true;
            case 1:
                LiveRoomGiftRankingHelper.startScaleAnimation(this.fragment.bottomPanel2, false);
                return true;
        }
    }
}
