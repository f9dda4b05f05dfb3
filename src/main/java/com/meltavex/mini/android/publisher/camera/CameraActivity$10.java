/*
 * Chooses where a captured photo is written and asks the camera manager to take the picture,
 * passing the preview offset, camera side and the activity's isReversal flag.
 */
package com.meltavex.mini.android.publisher.camera;

import com.meltavex.mini.android.gallery.MultiImageManager;

final class CameraActivity$10 implements Runnable {
	private boolean isBackFace;
	private CameraActivity activity;

	CameraActivity$10(CameraActivity activity, boolean isBackFace) {
		this.activity = activity;
		this.isBackFace = isBackFace;
	}

	@Override // java.lang.Runnable
	public final void run() {
		// A caller-supplied output Uri wins; in that case tempPath2 is left holding whatever value
		// it already had.
		if (this.activity.outputUri != null) {
			this.activity.tempPath = this.activity.outputUri
					.getPath();
		} else {
			// With no output Uri, both paths are made fresh, the second named from the current
			// time in milliseconds.
			this.activity.tempPath = CameraManager.createPhotoPath();
			this.activity.tempPath2 = MultiImageManager
					.getImagePath(System.currentTimeMillis());
		}
		this.activity.cameraManager.takePicture(this.activity.tempPath,
				this.activity.tempPath2, this.activity.previewOffset,
				this.isBackFace, this.activity.isReversal);
	}
}
