/*
 * Wraps a view so that a Size value can be pushed straight into its layout parameters. The
 * getSize/setSize pair follows the getter and setter naming that ObjectAnimator uses to find
 * properties by reflection.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.view.View;

import com.meltavex.mini.android.base.annotations.ProguardKeep;

public class LiveRoomGiftRankingHelper$ViewSizeHolder {
    private View view;
    private LiveRoomGiftRankingHelper$Size size;

    private LiveRoomGiftRankingHelper$ViewSizeHolder(View view) {
        this.view = view;
    }

    @ProguardKeep
    public LiveRoomGiftRankingHelper$Size getSize() {
        return this.size;
    }

    /**
     * The view must already have layout params, since getLayoutParams returns null before the view
     * is attached or given params, and a null size fails on the first getter.
     */
    @ProguardKeep
    public void setSize(LiveRoomGiftRankingHelper$Size size) {
        this.size = size;
        this.view.getLayoutParams().width = size.getWidth();
        this.view.getLayoutParams().height = size.getHeight();
        // Changing layout params alone does not re-measure the view, so requestLayout is needed to
        // make the new width and height take effect.
        this.view.requestLayout();
        this.view.invalidate();
    }
}
