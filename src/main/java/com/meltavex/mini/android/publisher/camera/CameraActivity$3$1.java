/*
 * Runs after the preview-opening animation ends and puts the filter list's own layout params back
 * on it.
 */
package com.meltavex.mini.android.publisher.camera;

import android.animation.Animator;
import android.view.ViewGroup;

class CameraActivity$3$1 implements Animator.AnimatorListener {
	private CameraActivity$3 layoutListener;

	CameraActivity$3$1(CameraActivity$3 layoutListener) {
		this.layoutListener = layoutListener;
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationCancel(Animator animator) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationEnd(Animator animator) {
		ViewGroup.LayoutParams params = this.layoutListener.activity.filterListView.getLayoutParams();
		// Setting the params, even the same object, makes the view request a new layout pass.
		this.layoutListener.activity.filterListView.setLayoutParams(params);
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationRepeat(Animator animator) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationStart(Animator animator) {
	}
}
