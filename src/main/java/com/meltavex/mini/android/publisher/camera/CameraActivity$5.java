/*
 * Hides the focus ring when an autofocus run finishes, whether or not it succeeded.
 */
package com.meltavex.mini.android.publisher.camera;

import android.hardware.Camera;
import android.view.View;

class CameraActivity$5 implements Camera.AutoFocusCallback {
	private CameraActivity activity;

	CameraActivity$5(CameraActivity activity) {
		this.activity = activity;
	}

	@Override // android.hardware.Camera.AutoFocusCallback
	public final void onAutoFocus(boolean success, Camera camera) {
		// A visible ring blocks tap focus in the gesture listener, so hiding it here lets the next
		// tap start a new focus.
		this.activity.focusRing.setVisibility(View.GONE);
	}
}
