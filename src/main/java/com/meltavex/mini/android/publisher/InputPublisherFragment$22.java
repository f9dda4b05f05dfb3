/*
 * Add-photo click: after logging, a selected big emotion triggers a replace confirmation when
 * there is text or other content. Every other case opens the photo picker directly, including a
 * big emotion with no text or other content.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class InputPublisherFragment$22 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$22(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        StatisticsManager.logPhotoPub("2");
        if (this.fragment.hasEditedText() || this.fragment.hasOtherContent()) {
            if (this.fragment.hasBigEmotion) {
                this.fragment.confirmReplaceCoolEmotion();
                return;
            }
            this.fragment.pickPhotos();
            return;
        }
        this.fragment.pickPhotos();
    }
}
