/*
 * Posted when the keyboard closes while focusEditor is set. It re-enables dispatch, clears the
 * flag and reopens the keyboard on the main editor.
 */
package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$13$3 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$3(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    public void run() {
        if (this.ownerListener.outerView.topView != null) {
            this.ownerListener.outerView.topView.setDispatchSwitch(true);
        }
        // The flag is cleared before the keyboard is shown again, so the next close does not take
        // the focusEditor branch again.
        this.ownerListener.outerView.mode.focusEditor = false;
        this.ownerListener.outerView.editText.requestFocus();
        this.ownerListener.outerView.editText.performClick();
        this.ownerListener.outerView.inputMethodManager.showSoftInput(this.ownerListener.outerView.editText, 0);
    }
}
