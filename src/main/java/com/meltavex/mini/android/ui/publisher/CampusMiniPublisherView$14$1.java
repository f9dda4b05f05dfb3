package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$14$1 implements Runnable {
    private CampusMiniPublisherView$14 ownerListener;

    CampusMiniPublisherView$14$1(CampusMiniPublisherView$14 campusMiniPublisherView_14) {
        this.ownerListener = campusMiniPublisherView_14;
    }

    /**
     * Hides the publisher, then calls resetInputPanel with false, where the send path passes true.
     */
    public void run() {
        this.ownerListener.outerView.setVisibility(View.GONE);
        CampusMiniPublisherView.resetInputPanel(this.ownerListener.outerView, false);
    }
}
