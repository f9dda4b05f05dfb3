/*
 * When run, this hides the fragment's combo panel. LiveGiftMallFragment$28 shows the panel again.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LiveGiftMallFragment$27 implements Runnable {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$27(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.comboPanel.setVisibility(View.GONE);
    }
}
