/*
 * Animation listener for the type-8 enter-layer slide: when the slide ends it hides the manager's
 * enterLayerImage, so the decoration disappears. Start and repeat events are ignored.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.Animation;

class LiveComingViewManager$10 implements Animation.AnimationListener {
	private LiveComingViewManager manager;

	LiveComingViewManager$10(LiveComingViewManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.manager.enterLayerImage.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
