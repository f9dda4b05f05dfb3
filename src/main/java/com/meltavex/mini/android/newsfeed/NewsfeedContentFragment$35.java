/*
 * Runnable that slides the insert header banner up and out of view over 350 ms; when the animation
 * ends, $35$1 clears it and sets the banner GONE.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.view.animation.TranslateAnimation;

class NewsfeedContentFragment$35 implements Runnable {
	final NewsfeedContentFragment fragment;

	NewsfeedContentFragment$35(NewsfeedContentFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// A relative-to-self Y from 0 to -1 moves the banner up by its own height, the reverse of
		// the slide-in in $34.
		TranslateAnimation animation = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
		animation.setDuration(350L);
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		animation
				.setAnimationListener(new NewsfeedContentFragment$35$1(this));
		// The banner is made visible first, because a hidden view does not draw the slide-out.
		this.fragment.insertHeaderView.setVisibility(View.VISIBLE);
		this.fragment.insertHeaderView.startAnimation(animation);
	}
}
