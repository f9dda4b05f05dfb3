/*
 * Runnable posted to the UI thread that calls onRecordFinished on the view held by its
 * StopRecordListener.
 */
package com.meltavex.mini.android.publisher;

class StopRecordUiRunnable implements Runnable {
	private StopRecordListener parentListener;
	
	StopRecordUiRunnable(final StopRecordListener parentListener) {
		
		this.parentListener = parentListener;
	}
	
	@Override
	public void run() {
		this.parentListener.recorderView.onRecordFinished();
	}
}
