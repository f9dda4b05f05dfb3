/*
 * Starts the photo service once, on the first moment the activity's main message queue goes idle,
 * so the start does not compete with setup work already queued.
 */
package com.meltavex.mini.android.publisher.camera;

import android.os.MessageQueue;

import com.meltavex.mini.android.photo.RenrenPhotoService;

class CameraActivity$1 implements MessageQueue.IdleHandler {
	private CameraActivity activity;

	CameraActivity$1(CameraActivity activity) {
		this.activity = activity;
	}

	@Override // android.os.MessageQueue.IdleHandler
	public final boolean queueIdle() {
		RenrenPhotoService.startPhotoService(this.activity);
		// Returning false unregisters this handler after one call, so the service is started only
		// once per registration.
		return false;
	}
}
