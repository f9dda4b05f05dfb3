/*
 * Calls the shutter animation listener's onAnimationEnd again with the same animator, which turns
 * that method into a loop that re-checks after each delay.
 */
package com.meltavex.mini.android.publisher.camera;

import android.animation.Animator;

class CameraActivity$7$1$1 implements Runnable {
	private Animator animation;
	private CameraActivity$7$1 animatorListener;

	CameraActivity$7$1$1(CameraActivity$7$1 animatorListener, Animator animation) {
		this.animatorListener = animatorListener;
		this.animation = animation;
	}

	public void run() {
		this.animatorListener.onAnimationEnd(this.animation);
	}
}
