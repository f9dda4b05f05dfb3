/*
 * Resets a LoginGuideView to an empty state when run: it stops later image updates, hides the
 * loading animation, and clears both the image and the text.
 */
package com.meltavex.mini.android.loginfree;

import android.view.View;

class GuideHideRunnable implements Runnable {
    private LoginGuideView guideView;

    GuideHideRunnable(LoginGuideView loginGuideView) {
        this.guideView = loginGuideView;
    }

    @Override
    public void run() {
        this.guideView.shouldUpdate = false;
        this.guideView.animationView.setVisibility(View.GONE);
        this.guideView.imageView.setImageResource(0);
        this.guideView.clearText(false);
    }
}
