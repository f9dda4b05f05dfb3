/*
 * Drives press-and-hold recording from raw touch events on the start view: a press starts
 * recording, a move updates the lock and cancel highlight, and an up or cancel resolves the
 * release. Once recording is locked it returns false, leaving the tap to the click listener.
 */
package com.meltavex.mini.android.publisher;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class StartViewTouchListener implements View.OnTouchListener {
	private PublisherRecorderView recorderView;
	
	StartViewTouchListener(final PublisherRecorderView recorderView) {
		
		this.recorderView = recorderView;
	}
	
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		new StringBuilder("onTouch ").append(motionEvent.toString());
		if (this.recorderView.recordLocked) {
			return false;
		}
		switch (motionEvent.getAction()) {
		case 0:
			Methods.incrementActionLog("10916");
			// Keeps ancestors such as a scroll view from stealing the gesture while the finger is
			// held.
			if (this.recorderView.mStartView.getParent() != null) {
				this.recorderView.mStartView.getParent().requestDisallowInterceptTouchEvent(true);
			}
			this.recorderView.recordLocked = false;
			this.recorderView.startRecordGuarded();
			break;
		case 1:
		// Action 1 is up and 3 is cancel; both are resolved by where the finger left the screen.
		case 3: {
			this.recorderView.handleRelease(motionEvent);
			return true;
		}
		case 2: {
			if (this.recorderView.soundMicView != null && motionEvent.getPointerCount() <= 1 && !this.recorderView.recordLocked) {
				this.recorderView.startViewRect = new Rect();
				this.recorderView.mStartView.getGlobalVisibleRect(this.recorderView.startViewRect);
				this.recorderView.updateHighlight(motionEvent);
				return true;
			}
			break;
		}
		}
		return true;
	}
}
