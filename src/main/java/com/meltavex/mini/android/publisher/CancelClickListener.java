package com.meltavex.mini.android.publisher;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private DeleteClickListener deleteListener;
    private PublisherRecorderView recorderView;

    CancelClickListener(DeleteClickListener deleteClickListener) {
    }

    CancelClickListener(final PublisherRecorderView recorderView) {
        this.recorderView = recorderView;
    }

    /**
     * From the delete dialog, cancelling takes no action; playback and the recording stay as they
     * are. On the recorder it only acts on a locked recording; during press-and-hold, cancelling
     * happens through handleRelease, which does not send onRecordCancelled.
     */
    @Override
    public void onClick(View v) {
        if (this.recorderView != null && this.recorderView.recordLocked) {
            this.recorderView.cancelRecord();
            if (this.recorderView.recorderListener != null) {
                this.recorderView.recorderListener.onRecordCancelled();
            }
        }
    }
}
