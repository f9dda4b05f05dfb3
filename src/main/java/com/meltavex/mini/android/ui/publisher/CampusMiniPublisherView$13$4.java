/*
 * Posted 200 ms after the keyboard closes with keepOverlay set, to show the guide layout.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$13$4 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$4(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    public void run() {
        // When there is no guide layout, this runnable does nothing.
        if (this.ownerListener.outerView.guideLayout != null) {
            this.ownerListener.outerView.guideLayout.setVisibility(View.VISIBLE);
        }
    }
}
