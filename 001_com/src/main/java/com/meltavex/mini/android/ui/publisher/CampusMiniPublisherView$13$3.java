package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$13$3 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$3(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    /**
     * Runs after the keyboard closes while focusEditor is set. It clears the flag, then refocuses
     * and clicks the editor and asks the input method to reopen the keyboard.
     */
    public void run() {
        if (this.ownerListener.outerView.topView != null) {
            this.ownerListener.outerView.topView.setDispatchSwitch(true);
        }
        this.ownerListener.outerView.publisherMode.focusEditor = false;
        this.ownerListener.outerView.contentEditText.requestFocus();
        this.ownerListener.outerView.contentEditText.performClick();
        this.ownerListener.outerView.inputMethodManager.showSoftInput(this.ownerListener.outerView.contentEditText, 0);
    }
}
