/*
 * Click handler for the default-portrait button: it clears the fragment's preview flag, then asks
 * the owning activity to pick a photo, passing 0 as the last argument.
 */
package com.meltavex.mini.android.loginfree;

import android.view.View;

class UploadPortraitFragment$2 implements View.OnClickListener {

	private UploadPortraitFragment fragment;

	UploadPortraitFragment$2(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public void onClick(View v) {
		// Clearing this lets the next uploadPortrait call update the preview image again.
		fragment.previewUpdated = false;
		fragment.activity.selectPhoto(6, fragment, 0);
	}
}
