/*
 * Turns touches on the preview into tap-to-focus: a single tap sets the camera's focus area at the
 * touch point, starts autofocus and shows the focus ring there.
 */
package com.meltavex.mini.android.publisher.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CameraActivity$11 implements GestureDetector.OnGestureListener {
	private CameraActivity activity;

	CameraActivity$11(CameraActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true on the down event makes the touch listeners that forward to this detector
	 * report the gesture as handled, so the view keeps receiving its later events and a tap can be
	 * recognised.
	 */
	@Override // android.view.GestureDetector.OnGestureListener
	public final boolean onDown(MotionEvent motionEvent) {
		return true;
	}

	@Override // android.view.GestureDetector.OnGestureListener
	public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
		CameraManager cameraManager = this.activity.cameraManager;
		return false;
	}

	@Override // android.view.GestureDetector.OnGestureListener
	public final void onLongPress(MotionEvent motionEvent) {
	}

	@Override // android.view.GestureDetector.OnGestureListener
	public final boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
		return false;
	}

	@Override // android.view.GestureDetector.OnGestureListener
	public final void onShowPress(MotionEvent motionEvent) {
	}

	@Override // android.view.GestureDetector.OnGestureListener
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		// Tap focus only runs when the current facing mode is 0, the mode in which the activity
		// uses the chosen flash setting; it is also refused while the focus ring is still showing
		// from an earlier focus.
		if (this.activity.facingModes[this.activity.facingModeIndex] != 0 || this.activity.focusRing.getVisibility() == View.VISIBLE) {
			return false;
		}
		this.activity.cameraManager.setFocusArea(motionEvent);
		this.activity.cameraManager.autoFocus();
		this.activity.showFocusAt(motionEvent);
		// Consuming the tap marks it as handled.
		return true;
	}
}
