/*
 * On the UI thread, shows the earning layout with the count text when the fragment's hasNewEarning
 * flag is set, and hides it otherwise. It reads the flag and the count when it runs, not when it
 * is posted.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class EarningLayoutUpdater implements Runnable {

    private EarningCountResponse outerResponse;

    EarningLayoutUpdater(EarningCountResponse earningCountResponse) {
        this.outerResponse = earningCountResponse;
    }

    @Override
    public void run() {
        if (this.outerResponse.fragment.hasNewEarning) {
            this.outerResponse.fragment.earningLayout
                    .setVisibility(View.VISIBLE);
            this.outerResponse.fragment.earningCountText
                    .setText(this.outerResponse.fragment.earningCount);
            return;
        }
        this.outerResponse.fragment.earningLayout.setVisibility(View.GONE);
    }
}
