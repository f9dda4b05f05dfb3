/*
 * Finishes a panel dismissal once its scale animation ends: it tells the recorder view's listener
 * onDismiss, then, when built with dismissAfter true, passes the view's current soundData to
 * onRecordSaved, and finally sets the view GONE. With no listener set, only the hiding happens.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
	
	private boolean dismissAfter;
	private PublisherRecorderView recorderView;
	
	DismissAnimationListener(final PublisherRecorderView recorderView, final boolean dismissAfter) {
		
		this.recorderView = recorderView;
		this.dismissAfter = dismissAfter;
	}
	
	public void onAnimationEnd(final Animation animation) {
		if (this.recorderView.recorderListener != null) {
			this.recorderView.recorderListener.onDismiss();
			if (this.dismissAfter) {
				this.recorderView.recorderListener.onRecordSaved(this.recorderView.soundData);
			}
		}
		this.recorderView.setVisibility(View.GONE);
	}
	
	public void onAnimationRepeat(final Animation animation) {
	}
	
	public void onAnimationStart(final Animation animation) {
	}
}
