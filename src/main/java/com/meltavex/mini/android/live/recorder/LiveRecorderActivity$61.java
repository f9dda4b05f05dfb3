/*
 * Shows the ranking banner. It gives the ranking layout the bottom bar's layout params and caps
 * the title width at the bar's width minus 35dp. It then makes the layout visible and starts the
 * shared fade-in animation.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class LiveRecorderActivity$61 implements Runnable {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$61(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.bottomBarLayout.getLayoutParams();
        // The same LayoutParams object is passed on, so the banner takes the bottom bar's position
        // rules and size.
        this.activity.rankingLayout.setLayoutParams(layoutParams);
        // Example: with a bar 400px wide and 35dp equal to 70px, the title's maximum width is
        // 330px.
        this.activity.giftRankingTitle.setMaxWidth(this.activity.bottomBarLayout.getWidth() - Methods.dip2px(35));
        this.activity.rankingLayout.setVisibility(View.VISIBLE);
        this.activity.rankingLayout.startAnimation(this.activity.fadeInAnim);
        // fadeInAnim is shared, so this replaces any listener set on it by an earlier show.
        this.activity.fadeInAnim.setAnimationListener(new LiveRecorderActivity$61$1(this));
    }
}
