package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$13$6 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$6(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    /**
     * Checked in order: focusEditor, then sendPending, then panelOpen. Focus reopens the keyboard
     * and a pending send only re-enables dispatch. An open panel is closed and the mask hidden;
     * otherwise dispatch is enabled and saveContent runs.
     */
    public void run() {
        if (this.ownerListener.outerView.mode.focusEditor) {
            this.ownerListener.outerView.mode.focusEditor = false;
            if (this.ownerListener.outerView.topView != null) {
                this.ownerListener.outerView.topView.setDispatchSwitch(true);
            }
            this.ownerListener.outerView.editText.requestFocus();
            this.ownerListener.outerView.editText.performClick();
            this.ownerListener.outerView.inputMethodManager.showSoftInput(this.ownerListener.outerView.editText, 0);
        } else if (this.ownerListener.outerView.mode.sendPending) {
            if (this.ownerListener.outerView.topView != null) {
                this.ownerListener.outerView.topView.setDispatchSwitch(true);
            }
        } else if (this.ownerListener.outerView.mode.expanded) {
            this.ownerListener.outerView.hideInputPanel();
            this.ownerListener.outerView.topView.setVisibility(View.GONE);
        } else {
            if (this.ownerListener.outerView.topView != null) {
                this.ownerListener.outerView.topView.setDispatchSwitch(true);
            }
            CampusMiniPublisherView.saveContent(this.ownerListener.outerView);
        }
    }
}
