/*
 * Touch handler for the main editor. A press shows the keyboard, hides the guide and focuses the
 * editor; a release or cancel closes the emotion and at panels.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.MotionEvent;
import android.view.View;

class CampusMiniPublisherView$17 implements View.OnTouchListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$17(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
            case 0:
                this.outerView.showSoftInput();
                this.outerView.hideGuide();
                this.outerView.editText.requestFocus();
                break;
            case 1:
            case 3:
                this.outerView.hideEmotionLayout();
                this.outerView.hideAtPanel();
                break;
        }
        // Returning false lets the editor's own touch handling still run.
        return false;
    }
}
