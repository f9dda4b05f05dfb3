/*
 * Runnable, created with the wanted state, that shows or hides the fragment's progress bar.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

final class LbsGroupInfoFragment$13 implements Runnable {
	private LbsGroupInfoFragment fragment;
	private boolean show;

	LbsGroupInfoFragment$13(LbsGroupInfoFragment lbsGroupInfoFragment, boolean shouldShow) {
		this.fragment = lbsGroupInfoFragment;
		this.show = shouldShow;
	}

	public void run() {
		// Showing requires hasProgressBar, and hiding requires isProgressBarShowing, so a hide
		// request with nothing showing skips dismissProgressBar.
		if (this.show) {
			if (fragment.hasProgressBar())
				fragment.showProgressBar();
		} else if (fragment.isProgressBarShowing())
			fragment.dismissProgressBar();
	}
}
