/*
 * Handles key presses for a gift-mall view. Key code 4 (KEYCODE_BACK) closes the gift panel while
 * the combo panel is showing and consumes the press.
 */
package com.meltavex.mini.android.live;

import android.view.KeyEvent;
import android.view.View;

class LiveGiftMallFragment$10 implements View.OnKeyListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$10(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (i) {
            case 4:
                if (this.fragment.isComboPanelVisible()) {
                    this.fragment.hideGiftPanel();
                    return true;
                }
                // Returning false lets the back press reach other handlers when no combo panel is
                // open.
                return false;
            default:
                return false;
        }
    }
}
