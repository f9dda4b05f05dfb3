/*
 * Shows the follow tip next to the follow button, but only when the viewer does not follow the
 * anchor and the button is visible. It then schedules BaseLiveRoomFragment$121$1 to hide the tip
 * after lastTimeMillis milliseconds.
 */
package com.meltavex.mini.android.live;

import android.widget.FrameLayout;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;
import android.view.View;

class BaseLiveRoomFragment$121 implements Runnable {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$121(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.followTipLayout != null && this.fragment.followButton != null) {
            if (this.fragment.relationStatus == RelationStatus.NO_WATCH && this.fragment.followButton.getVisibility() == View.VISIBLE) {
                // followButtonLocation is a cached window position. An x of 0 is taken to mean it
                // has not been measured yet, so it is measured from followLayout.
                if (this.fragment.followButtonLocation[0] == 0) {
                    this.fragment.followLayout.getLocationInWindow(this.fragment.followButtonLocation);
                }
                // If x is still 0, for example because the layout has not been laid out yet, no
                // tip is shown on this run.
                if (this.fragment.followButtonLocation[0] == 0) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.followTipLayout.getLayoutParams();
                // The tip starts 21 dp to the left of the follow layout's x position in the
                // window.
                layoutParams.leftMargin = this.fragment.followButtonLocation[0] - DisplayUtil.dipToPx(21.0f);
                this.fragment.followTipLayout.setLayoutParams(layoutParams);
                this.fragment.followTipLayout.setVisibility(View.VISIBLE);
                this.fragment.followTipLayout.postDelayed(new BaseLiveRoomFragment$121$1(this), this.fragment.lastTimeMillis);
            }
        }
    }
}
