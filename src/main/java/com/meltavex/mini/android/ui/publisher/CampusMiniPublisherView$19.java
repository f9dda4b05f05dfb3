/*
 * On a press, shows the keyboard, focuses the second-page editor and hides the guide; other
 * actions are ignored.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.MotionEvent;
import android.view.View;

class CampusMiniPublisherView$19 implements View.OnTouchListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$19(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.outerView.showSoftInput();
                this.outerView.secondEditText.requestFocus();
                this.outerView.hideGuide();
                break;
        }
        // Returning false lets the editor's own touch handling still run.
        return false;
    }
}
