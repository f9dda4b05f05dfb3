/*
 * Shows the ranking banner. It copies the bottom bar's layout params so the banner takes the same
 * place, caps the title width, makes the banner visible and starts its fade-in.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class LiveRecorderActivity$72 implements Runnable {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$72(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.bottomBarLayout.getLayoutParams();
        this.activity.rankingLayout.setLayoutParams(layoutParams);
        // Width is the bottom bar's width minus 35dp; for example, if 35dp is 105px, a 1080px bar
        // gives 975px.
        int width = this.activity.bottomBarLayout.getWidth() - Methods.dpToPx(35);
        this.activity.giftRankingTitle.setMaxWidth(width);
        this.activity.rankingLayout.setVisibility(View.VISIBLE);
        this.activity.rankingLayout.startAnimation(this.activity.fadeInAnim);
        this.activity.fadeInAnim.setAnimationListener(new LiveRecorderActivity$72$1(this));
    }
}
