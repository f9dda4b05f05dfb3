/*
 * Makes the activity visible when run, unless the activity is null or already finishing.
 */
package com.meltavex.mini.android.gallery;

class ShowWindowRunnable implements Runnable {

	private GalleryActivity activity;

	ShowWindowRunnable(GalleryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity != null && !activity.isFinishing()) {
			activity.setVisible(true);
		}
	}
}
