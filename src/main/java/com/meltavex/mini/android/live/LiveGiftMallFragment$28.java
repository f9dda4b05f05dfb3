/*
 * When run, this shows the fragment's combo panel. LiveGiftMallFragment$27 hides the panel again.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LiveGiftMallFragment$28 implements Runnable {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$28(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.comboPanel.setVisibility(View.VISIBLE);
    }
}
