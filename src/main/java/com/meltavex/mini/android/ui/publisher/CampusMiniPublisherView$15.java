/*
 * Posted to show or hide the overlay of the desktop activity. When the view's activity is not a
 * NewDesktopActivity, it does nothing.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class CampusMiniPublisherView$15 implements Runnable {
    private CampusMiniPublisherView outerView;
    /**
     * The overlay state to apply, fixed at construction.
     */
    private boolean visible;

    CampusMiniPublisherView$15(CampusMiniPublisherView campusMiniPublisherView, boolean visible) {
        this.outerView = campusMiniPublisherView;
        this.visible = visible;
    }

    public void run() {
        if (this.outerView.getActivity() instanceof NewDesktopActivity) {
            ((NewDesktopActivity) this.outerView.getActivity()).setOverlayShown(this.visible);
        }
    }
}
