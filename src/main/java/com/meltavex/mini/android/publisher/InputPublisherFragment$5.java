/*
 * Touch listener that dismisses the fragment's sharePopup when the popup exists and is showing.
 */
package com.meltavex.mini.android.publisher;

import android.view.MotionEvent;
import android.view.View;

class InputPublisherFragment$5 implements View.OnTouchListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$5(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.sharePopup != null && this.fragment.sharePopup.isShowing()) {
            this.fragment.sharePopup.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling after the popup closes.
        return false;
    }
}
