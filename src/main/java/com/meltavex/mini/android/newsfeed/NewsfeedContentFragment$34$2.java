/*
 * Runnable that $34 posts with a five-second delay; it hides the banner only if it is still
 * visible, so a banner already dismissed is left alone.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

class NewsfeedContentFragment$34$2 implements Runnable {
	private NewsfeedContentFragment$34 outer;

	NewsfeedContentFragment$34$2(NewsfeedContentFragment$34 outer) {
		this.outer = outer;
	}

	public void run() {
		if (this.outer.fragment.insertHeaderView.getVisibility() == View.VISIBLE)
			this.outer.fragment.hideMessageView();
	}
}
