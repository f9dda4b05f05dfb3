package com.meltavex.mini.android.publisher;

import android.view.View;

class StartViewClickListener implements View.OnClickListener {
	private PublisherRecorderView recorderView;
	
	StartViewClickListener(final PublisherRecorderView recorderView) {
		
		this.recorderView = recorderView;
	}
	
	/**
	 * A tap only matters in locked mode, where it stops the recording; onRecordFinished then
	 * checks and saves it.
	 */
	public void onClick(final View view) {
		if (this.recorderView.recordLocked) {
			this.recorderView.stopRecord();
		}
	}
}
