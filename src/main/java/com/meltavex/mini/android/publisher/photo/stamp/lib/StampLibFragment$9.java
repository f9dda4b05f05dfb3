/*
 * Touch listener on the search results that hides the keyboard on ACTION_MOVE, that is, when the
 * list is dragged. Returning false lets the list still scroll and take clicks.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.MotionEvent;
import android.view.View;

class StampLibFragment$9 implements View.OnTouchListener {
    private StampLibFragment fragment;

    StampLibFragment$9(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 2) {
            this.fragment.hideKeyboard();
        }
        return false;
    }
}
