/*
 * Sets the loaded bitmap on the image callback's target view. It is posted to the application's UI
 * handler so that the ImageView is changed from that handler's thread.
 */
package com.meltavex.mini.android.loginfree;

import android.graphics.Bitmap;

class UploadPortraitFragment$6$1 implements Runnable {
	private Bitmap bitmap;
	private UploadPortraitFragment$6 owner;

	UploadPortraitFragment$6$1(UploadPortraitFragment$6 uploadPortraitFragment$6, Bitmap bitmap) {
		this.owner = uploadPortraitFragment$6;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.targetView.setImageBitmap(bitmap);
	}
}
