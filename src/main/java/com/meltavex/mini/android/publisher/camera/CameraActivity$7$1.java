package com.meltavex.mini.android.publisher.camera;

import android.animation.Animator;

import com.meltavex.mini.android.utils.Methods;

import java.util.concurrent.TimeUnit;

/**
 * Runs when the shutter animation ends and waits for focusDone, re-checking every 50 ms, before
 * finishing the capture. Each re-check is a fresh call to this method through the posted runnable,
 * and lastTouchCount counts the retries.
 */
class CameraActivity$7$1 implements Animator.AnimatorListener {
	private CameraActivity$7 runnable;

	CameraActivity$7$1(CameraActivity$7 runnable) {
		this.runnable = runnable;
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationCancel(Animator animation) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationEnd(Animator animation) {
		Methods.log("onAnimationEnd needGoNext = " + this.runnable.activity.previewFlag);
		// Marks the animation as finished for onSaveDone in the camera listener, which only
		// advances once this is true.
		CameraActivity.isCapturing = true;

		// give up after waiting more than two seconds in 50 ms steps
		if (this.runnable.activity.lastTouchCount * 50 > TimeUnit.SECONDS.toMillis(2)) {
			CameraActivity.onSaveFailed(this.runnable.activity);
			return;
		}

		if (this.runnable.activity.focusDone) {
			// Without the photo effect, finishing is left to the save path, so nothing more
			// happens here.
			if (!this.runnable.activity.needPhotoEffect) {
				return;
			}
			if (this.runnable.activity.previewFlag) {
				CameraActivity.onSaveSuccess(this.runnable.activity);
				CameraActivity.goNext(this.runnable.activity, false);
			}
		} else {
			// The counter is raised after posting; the runnable runs later on the handler, so it
			// sees the new value.
			this.runnable.activity.mHandler.postDelayed(new CameraActivity$7$1$1(this, animation), 50);
			this.runnable.activity.lastTouchCount++;
		}
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationRepeat(Animator animation) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationStart(Animator animation) {
	}
}
