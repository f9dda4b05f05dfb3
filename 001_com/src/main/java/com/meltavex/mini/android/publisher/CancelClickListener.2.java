package com.meltavex.mini.android.publisher;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	private PublisherRecorderView recorderView;
	
	CancelClickListener(final PublisherRecorderView recorderView) {
		this.recorderView = recorderView;
	}
	
	/**
	 * Only acts on a locked recording; during press-and-hold, cancelling happens through
	 * handleRelease, which does not send onRecordCancelled.
	 */
	public void onClick(final View view) {
		if (this.recorderView.recordLocked) {
			this.recorderView.cancelRecord();
			if (this.recorderView.recorderListener != null) {
				this.recorderView.recorderListener.onRecordCancelled();
			}
		}
	}
}
