/*
 * Posted when the keyboard closes with a send pending. It re-enables top view dispatch when a top
 * view exists and clears the focus-editor flag.
 */
package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$13$2 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$2(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    public void run() {
        if (this.ownerListener.outerView.topView != null) {
            this.ownerListener.outerView.topView.setDispatchSwitch(true);
        }
        this.ownerListener.outerView.mode.focusEditor = false;
    }
}
