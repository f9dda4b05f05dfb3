/*
 * Reacts to the soft keyboard opening and closing. Opening sets softInputShown, enables top view
 * dispatch and posts the text-mode setup. Closing acts only after an opening was recorded and
 * clears that flag. It then branches on the mode type: type 100 picks one follow-up from
 * sendPending, focusEditor, expanded and keepOverlay, in that order. Types 101 to 103 post a
 * single runnable that makes its own choice.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.miniPublisher.miniPublisherTopView;

class CampusMiniPublisherView$13 implements miniPublisherTopView.OnSoftInputOpenListener {
    final CampusMiniPublisherView outerView;

    CampusMiniPublisherView$13(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public final void onSoftInputOpened() {
        this.outerView.softInputShown = true;
        if (this.outerView.topView != null) {
            this.outerView.topView.setDispatchSwitch(true);
        }
        // Without a handler the setup is skipped, but softInputShown still stays set.
        if (this.outerView.mHandler != null) {
            this.outerView.mHandler.post(new CampusMiniPublisherView$13$1(this));
        }
    }

    public final void onSoftInputClosed() {
        // A close with no recorded open, or with no handler, is ignored, and the flag is then left
        // unchanged.
        if (this.outerView.softInputShown && this.outerView.mHandler != null) {
            this.outerView.softInputShown = false;
            switch (this.outerView.mode.getType()) {
                case 100:
                    if (this.outerView.topView != null) {
                        // Dispatch is enabled before the branch is chosen; some branches below
                        // enable it again.
                        this.outerView.topView.setDispatchSwitch(true);
                    }
                    if (this.outerView.mode.sendPending) {
                        this.outerView.mHandler.post(new CampusMiniPublisherView$13$2(this));
                        return;
                    } else if (this.outerView.mode.focusEditor) {
                        this.outerView.mHandler.post(new CampusMiniPublisherView$13$3(this));
                        return;
                    } else if (!this.outerView.mode.expanded) {
                        if (this.outerView.topView != null) {
                            this.outerView.topView.setDispatchSwitch(true);
                        }
                        CampusMiniPublisherView.saveContent(this.outerView);
                        return;
                    } else if (this.outerView.mode.keepOverlay) {
                        if (this.outerView.topView != null) {
                            this.outerView.topView.setDispatchSwitch(true);
                        }
                        this.outerView.mHandler.postDelayed(new CampusMiniPublisherView$13$4(this), 200);
                        return;
                    } else {
                        this.outerView.mHandler.post(new CampusMiniPublisherView$13$5(this));
                        return;
                    }
                case 101:
                case 102:
                case 103:
                    // These types post through the view itself instead of mHandler.
                    this.outerView.post(new CampusMiniPublisherView$13$6(this));
                    return;
                default:
                    return;
            }
        }
    }
}
