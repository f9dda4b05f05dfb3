/*
 * UI-thread task that applies one upload-progress value, received by the broadcast receiver, to
 * the progress banner.
 */
package com.meltavex.mini.android.video;

import android.view.View;
import android.view.View;

class ShortVideoAggregatePageFragment$4$1 implements Runnable {
    private int progress;
    private ShortVideoAggregatePageFragment$4 receiver;

    ShortVideoAggregatePageFragment$4$1(ShortVideoAggregatePageFragment$4 receiver, int i) {
        this.receiver = receiver;
        this.progress = i;
    }

    @Override
    public void run() {
        // The value -1 never shows the banner; it only hides the banner when it is visible.
        if (this.progress == -1) {
            if (this.receiver.fragment.progressLayout.getVisibility() == View.VISIBLE) {
                this.receiver.fragment.hideProgressBar();
                return;
            }
            return;
        }
        this.receiver.fragment.progressLayout.setVisibility(View.VISIBLE);
        // A value of 42 displays "42%"; a value of 100 displays "100%" and then starts the
        // slide-out hide.
        this.receiver.fragment.progressText.setText(this.progress + "%");
        if (this.progress == 100) {
            this.receiver.fragment.hideProgressBar();
        }
    }
}
