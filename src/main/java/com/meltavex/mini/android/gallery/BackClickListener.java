/*
 * Delegates a click straight to the activity's handleBack; this listener holds no logic of its
 * own.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

// 返回
class BackClickListener implements View.OnClickListener {
	private GalleryActivity activity;

	BackClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
