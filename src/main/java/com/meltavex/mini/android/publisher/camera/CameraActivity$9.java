/*
 * Forwards touches to the same shared gesture detector, so a second view gets the same
 * tap-to-focus handling and reports the detector's result as handled or not.
 */
package com.meltavex.mini.android.publisher.camera;

import android.view.MotionEvent;
import android.view.View;

class CameraActivity$9 implements View.OnTouchListener {
	private CameraActivity activity;

	CameraActivity$9(CameraActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnTouchListener
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return this.activity.gestureDetector.onTouchEvent(motionEvent);
	}
}
