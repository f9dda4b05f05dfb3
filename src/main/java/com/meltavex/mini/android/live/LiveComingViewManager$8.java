/*
 * When the type-4 down-line slide ends, this sets the manager's downLineImage to GONE, so the line
 * is hidden once its travel finishes. Start and repeat events are ignored.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.Animation;

class LiveComingViewManager$8 implements Animation.AnimationListener {
	private LiveComingViewManager manager;

	LiveComingViewManager$8(LiveComingViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.manager.downLineImage.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
