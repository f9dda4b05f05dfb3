/*
 * Touch listener for the record-type popup's root view: any touch on it dismisses the fragment's
 * current filterPopup and returns true, which consumes the event.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.MotionEvent;
import android.view.View;

class RewardHistoryFragment$1 implements View.OnTouchListener{
    private RewardHistoryFragment fragment;
    RewardHistoryFragment$1(RewardHistoryFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.filterPopup.dismiss();
        return true;
    }
}
