/*
 * Plays the shutter close: the top and bottom views slide from off-screen back to their rest
 * position over 400 ms, then the listener waits for focus and finishes the capture.
 */
package com.meltavex.mini.android.publisher.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class CameraActivity$7 implements Runnable {
	final CameraActivity activity;

	CameraActivity$7(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

	public void run() {
		// With confirmation on, no animation runs and this listener chain is never started.
		if (!activity.showConfirm) {
			// The start offsets are each view's own height, the reverse of the opening slide on
			// the layout listener.
			ObjectAnimator topAnimator = ObjectAnimator.ofFloat(activity.topAnimView, "translationY", new float[]{(float)(-activity.topAnimView.getHeight()), 0.0F});
			ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(activity.bottomAnimView, "translationY", new float[]{(float)activity.bottomAnimView.getHeight(), 0.0F});
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(new Animator[]{topAnimator, bottomAnimator});
			animatorSet.setDuration(400L);
			animatorSet.addListener(new CameraActivity$7$1(this));
			animatorSet.start();
		}

	}
}
