package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$10 implements View.OnClickListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$10(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    /**
     * With the panel open this switches to voice mode; otherwise openTextMode is called with true.
     */
    public void onClick(View view) {
        if (this.outerView.mode.expanded) {
            this.outerView.showVoiceMode();
        } else {
            CampusMiniPublisherView.openTextMode(this.outerView, true);
        }
    }
}
