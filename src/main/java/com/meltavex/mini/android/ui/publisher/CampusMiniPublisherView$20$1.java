package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$20$1 implements Runnable {
    private CampusMiniPublisherView$20 ownerListener;

    CampusMiniPublisherView$20$1(CampusMiniPublisherView$20 campusMiniPublisherView_20) {
        this.ownerListener = campusMiniPublisherView_20;
    }

    /**
     * Resets the mic view first, then drops the mic view.
     */
    public void run() {
        this.ownerListener.ownerView.soundMicView.reset();
        this.ownerListener.ownerView.soundMicView = null;
    }
}
