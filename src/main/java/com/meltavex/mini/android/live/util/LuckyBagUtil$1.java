/*
 * Countdown callback for LuckyBagUtil. It broadcasts each remaining tick count together with the
 * current buy flag and unlocks buying when the count reaches 0.
 */
package com.meltavex.mini.android.live.util;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveMallGiftAdapter;
import com.meltavex.mini.android.settingManager.SettingManager;

class LuckyBagUtil$1 implements LiveTimeCounterUtil$UpdateUi {
    private LuckyBagUtil luckyBagUtil;

    LuckyBagUtil$1(LuckyBagUtil luckyBagUtil) {
        super();
        this.luckyBagUtil = luckyBagUtil;
    }

    @Override
    public final void onTick(long downTime) {
        // Ignores the -1 that the counter delivers on its final run.
        if(downTime < 0) {
            return;
        }

        // Buying stays locked for every positive count; only 0 sets both the field and the
        // persisted setting to true.
        this.luckyBagUtil.canBuyLuckyBag = false;
        if(downTime == 0) {
            SettingManager.getInstance().setCanBuyLuckyBag(true);
            this.luckyBagUtil.canBuyLuckyBag = true;
        }

        Intent intent = new Intent(LiveMallGiftAdapter.luckyBagTimeDownAction);
        intent.putExtra("downTime", downTime);
        intent.putExtra("canBuyLuckyBag", this.luckyBagUtil.canBuyLuckyBag);
        // Prefers the activity still held by the weak reference and falls back to the application
        // context; if neither is available, nothing is sent.
        if(this.luckyBagUtil.activityRef != null && this.luckyBagUtil.activityRef.get() != null) {
            this.luckyBagUtil.activityRef.get().sendBroadcast(intent);
            return;
        }

        if(RenrenApplication.getContext() != null) {
            RenrenApplication.getContext().sendBroadcast(intent);
        }

    }
}
