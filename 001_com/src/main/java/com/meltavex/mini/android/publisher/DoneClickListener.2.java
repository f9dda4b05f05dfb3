package com.meltavex.mini.android.publisher;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
	private PublisherRecorderView recorderView;
	
	DoneClickListener(final PublisherRecorderView recorderView) {
		this.recorderView = recorderView;
	}
	
	/**
	 * Only forwards the tap; the view's own state is left as it is.
	 */
	public void onClick(final View view) {
		if (this.recorderView.recorderListener != null) {
			this.recorderView.recorderListener.onDoneClicked();
		}
	}
}
