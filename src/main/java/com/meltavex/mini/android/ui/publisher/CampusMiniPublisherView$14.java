package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.miniPublisher.miniPublisherTopView;

class CampusMiniPublisherView$14 implements miniPublisherTopView.onClickOutsideListener {
    final CampusMiniPublisherView outerView;

    CampusMiniPublisherView$14(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    /**
     * Outside tap stops dispatch and calls saveContent and showNewDesktopTab(true). The cancel listener
     * is notified before the state step: state 100 hides the view, 101 to 103 post the panel
     * choice, others stop here.
     */
    public final void onClickOutside() {
        this.outerView.topView.setDispatchSwitch(false);
        CampusMiniPublisherView.saveContent(this.outerView);
        this.outerView.showNewDesktopTab(true);
        if (this.outerView.cancelListener != null) {
            this.outerView.cancelListener.onCancel();
        }
        switch (this.outerView.mode.getType()) {
            case 100:
                this.outerView.mHandler.post(new CampusMiniPublisherView$14$1(this));
                // Dispatch is switched off again right after posting.
                this.outerView.topView.setDispatchSwitch(false);
                return;
            case 101:
            case 102:
            case 103:
                this.outerView.mHandler.post(new CampusMiniPublisherView$14$2(this));
                return;
            default:
                return;
        }
    }
}
