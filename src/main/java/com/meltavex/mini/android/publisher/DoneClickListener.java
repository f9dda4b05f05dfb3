/*
 * Handles a done tap for one of two owners. On a recorder view it only passes the tap to the
 * recorder listener. On the privacy fragment it logs the chosen privacy value, returns it to the
 * host activity as its result and closes that activity.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class DoneClickListener implements View.OnClickListener {
    private PublisherPrivacyFragment fragment;
    private PublisherRecorderView recorderView;

    DoneClickListener(PublisherPrivacyFragment publisherPrivacyFragment) {
        this.fragment = publisherPrivacyFragment;
    }

    DoneClickListener(final PublisherRecorderView recorderView) {
        this.recorderView = recorderView;
    }

    @Override
    public void onClick(View view) {
        // On the recorder, only forwards the tap; the view's own state is left as it is.
        if (this.recorderView != null) {
            if (this.recorderView.recorderListener != null) {
                this.recorderView.recorderListener.onDoneClicked();
            }
            return;
        }
        // Each of the values -1, 0 and 99 logs its own category, and any other value logs nothing.
        switch (this.fragment.privacyValue) {
            case -1:
                OpLog.forKey("Ca").setCategory("Fi").submit();
                break;
            case 0:
                OpLog.forKey("Ca").setCategory("Fj").submit();
                break;
            case 99:
                OpLog.forKey("Ca").setCategory("Fk").submit();
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("privacy_value", this.fragment.privacyValue);
        // -1 is Activity.RESULT_OK, and the caller reads the choice from the "privacy_value"
        // extra.
        this.fragment.getHostActivity().setResult(-1, intent);
        this.fragment.getHostActivity().finish();
    }
}
