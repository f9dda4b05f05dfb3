/*
 * Posted from createContentView so that the progress bar is shown on a later pass of the handler's
 * queue, and only if the fragment has one.
 */
package com.meltavex.mini.android.loginfree;

class UploadPortraitFragment$4 implements Runnable {

	private UploadPortraitFragment fragment;

	UploadPortraitFragment$4(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public void run() {
		if (fragment.hasProgressBar()) {
			fragment.showProgressBar();
		}
	}
}
