package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$14$2 implements Runnable {
    private CampusMiniPublisherView$14 ownerListener;

    CampusMiniPublisherView$14$2(CampusMiniPublisherView$14 campusMiniPublisherView_14) {
        this.ownerListener = campusMiniPublisherView_14;
    }

    /**
     * closeOnCancel closes the input panel; otherwise it calls resetInputPanel(false) without hiding
     * the view.
     */
    public void run() {
        if (this.ownerListener.outerView.mode.closeOnCancel) {
            this.ownerListener.outerView.hideInputPanel();
        } else {
            CampusMiniPublisherView.resetInputPanel(this.ownerListener.outerView, false);
        }
    }
}
