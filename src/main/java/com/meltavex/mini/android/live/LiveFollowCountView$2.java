/*
 * Click handler for slot one of a LiveFollowCountView, which decides from the current alphas of
 * the slot layouts, set by the view's timed animations, whether to open the aggregate screen or
 * play a live item.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

class LiveFollowCountView$2 implements View.OnClickListener {
    private LiveFollowCountView countView;

    LiveFollowCountView$2(LiveFollowCountView countView) {
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // Exact alpha checks mean a click while a fade is in progress matches no branch and does
        // nothing.
        if (this.countView.slotOneLayout.getAlpha() == 0.0f) {
            LiveFollowAggregateFragment.launch((BaseActivity) this.countView.mActivity);
        } else if (this.countView.slotOneMarkLayout.getAlpha() == 1.0f) {
            LiveVideoActivity.launch(this.countView.mActivity, 0, false, 1, this.countView.mList);
        } else if (this.countView.slotTwoLayout.getAlpha() == 1.0f) {
            LiveVideoActivity.launch(this.countView.mActivity, 1, false, 1, this.countView.mList);
        } else if (this.countView.slotThreeLayout.getAlpha() == 1.0f) {
            LiveVideoActivity.launch(this.countView.mActivity, 2, false, 1, this.countView.mList);
        }
    }
}
