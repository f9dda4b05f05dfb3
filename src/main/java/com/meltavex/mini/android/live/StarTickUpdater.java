/*
 * Tick callback for the star countdown. Each tick saves the elapsed seconds to settings and
 * broadcasts the remaining time. At zero it marks the star as claimable and calls
 * timeDownListener.end.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.settingManager.SettingManager;

final class StarTickUpdater implements LiveTimeCounterUtil$UpdateUi {
    private StarDustUtils utils;

    StarTickUpdater(StarDustUtils utils) {
        this.utils = utils;
    }

    @Override // LiveTimeCounterUtil$UpdateUi
    public final void onTick(long j) {
        // Negative ticks are ignored entirely: nothing is saved or sent.
        if (j < 0) {
            return;
        }
        // Seconds passed in this countdown plus the seconds saved before it started
        int i = (int) (this.utils.remainingTime / this.utils.tickInterval - j + this.utils.elapsedTime);
        // j is taken as seconds left. Example: totalSeconds 300, elapsedTime 120, remainingTime
        // 180000 gives 180 - j + 120, so j 30 yields 270. The cap keeps the saved value at most
        // 300.
        int elapsed = i >= this.utils.totalSeconds ? this.utils.totalSeconds : i;
        SettingManager.getInstance().setStarDustElapsedTime(elapsed);
        Intent intent = new Intent(LiveMallGiftAdapter.starTimeDownAction);
        intent.putExtra("downTime", (int) j);
        intent.putExtra("canGetStar", false);
        intent.putExtra("nextCanGetStarTime", this.utils.totalSeconds);
        this.utils.canGetStar = false;
        // Only the final tick at j 0 sets canGetStar true in the field, settings and the intent.
        // The line above resets the field to false on every other tick.
        if (j == 0) {
            SettingManager.getInstance().setCanGetStar(true);
            intent.putExtra("canGetStar", true);
            this.utils.canGetStar = true;
            if (this.utils.timeDownListener != null) {
                this.utils.timeDownListener.end();
            }
        }
        if (this.utils.mActivity != null) {
            this.utils.mActivity.sendBroadcast(intent);
        } else if (RenrenApplication.getContext() != null) {
            RenrenApplication.getContext().sendBroadcast(intent);
        }
    }
}
