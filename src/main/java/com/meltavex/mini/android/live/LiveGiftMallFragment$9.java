package com.meltavex.mini.android.live;

import android.view.KeyEvent;
import android.view.View;

class LiveGiftMallFragment$9 implements View.OnKeyListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$9(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Key code 4 is KEYCODE_BACK. Back is consumed only when isComboPanelVisible returns true, after
     * hideGiftPanel runs. Returning false leaves all other keys to default handling.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (i) {
            case 4:
                if (this.fragment.isComboPanelVisible()) {
                    this.fragment.hideGiftPanel();
                    return true;
                }
                break;
        }
        return false;
    }
}
