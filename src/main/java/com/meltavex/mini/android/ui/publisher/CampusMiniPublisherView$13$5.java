package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$13$5 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$5(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    /**
     * Hides the whole publisher, notifies the cancel listener and stops top view dispatch.
     * saveContent runs only when the content was not changed.
     */
    public void run() {
        this.ownerListener.outerView.setVisibility(View.GONE);
        if (this.ownerListener.outerView.cancelListener != null) {
            this.ownerListener.outerView.cancelListener.onCancel();
        }
        if (this.ownerListener.outerView.topView != null) {
            this.ownerListener.outerView.topView.setDispatchSwitch(false);
        }
        if (!this.ownerListener.outerView.inputActive) {
            CampusMiniPublisherView.saveContent(this.ownerListener.outerView);
        }
    }
}
