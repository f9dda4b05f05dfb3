/*
 * Forwards every touch on its view to the activity's shared gesture detector and reports the
 * detector's result as whether the touch was handled.
 */
package com.meltavex.mini.android.publisher.camera;

import android.view.MotionEvent;
import android.view.View;

class CameraActivity$8 implements View.OnTouchListener {
	private CameraActivity activity;

	CameraActivity$8(CameraActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnTouchListener
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return this.activity.gestureDetector.onTouchEvent(motionEvent);
	}
}
