package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.view.animation.Animation;

class NewsfeedContentFragment$35$1 implements Animation.AnimationListener {
	private NewsfeedContentFragment$35 outer;

	NewsfeedContentFragment$35$1(NewsfeedContentFragment$35 outer) {
		this.outer = outer;
	}

	public void onAnimationEnd(Animation animation) {
		// Drops the filled-after end state once the slide-out finishes, and hides the banner.
		this.outer.fragment.insertHeaderView.clearAnimation();
		this.outer.fragment.insertHeaderView.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
