/*
 * Listener on the container's slide-in. At start it clears the manager's canShow so no second
 * banner starts. At the end it marks contentText as selected.
 */
package com.meltavex.mini.android.live;

import android.view.animation.Animation;

class LiveComingViewManager$6 implements Animation.AnimationListener {
	private LiveComingViewManager manager;

	LiveComingViewManager$6(LiveComingViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.manager.contentText.setSelected(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.manager.canShow = false;
	}
}
