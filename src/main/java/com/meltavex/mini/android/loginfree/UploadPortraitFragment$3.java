/*
 * Click handler for the custom-portrait button; it matches the default button's handler except
 * that it passes alternateRequestType (1) as the last argument to selectPhoto.
 */
package com.meltavex.mini.android.loginfree;

import android.view.View;

class UploadPortraitFragment$3 implements View.OnClickListener {

	private UploadPortraitFragment fragment;

	UploadPortraitFragment$3(UploadPortraitFragment uploadPortraitFragment) {
		fragment = uploadPortraitFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.previewUpdated = false;
		fragment.activity.selectPhoto(6, fragment,
				UploadPortraitFragment.alternateRequestType);
	}

}
