/*
 * Receives the mic view's stop notification and runs onRecordFinished on the main thread, posting
 * through the recorder view's Activity when it is called from another thread, because
 * onRecordFinished updates views.
 */
package com.meltavex.mini.android.publisher;

import android.os.Looper;

import com.meltavex.mini.android.soundUGCPublisher.SoundMicView.StopRecordSoundListener;

class StopRecordListener implements StopRecordSoundListener {
	
	final PublisherRecorderView recorderView;
	
	StopRecordListener(final PublisherRecorderView recorderView) {
		
		this.recorderView = recorderView;
	}
	
	@Override
	public final void onStopRecord() {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			this.recorderView.mActivity.runOnUiThread(new StopRecordUiRunnable(this));
			return;
		}
		this.recorderView.onRecordFinished();
	}
}
