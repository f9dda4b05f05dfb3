/*
 * Runnable that $16 posts when the response's gift array is missing or empty. Its only action is
 * to make the combo panel visible.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LiveGiftMallFragment$16$1 implements Runnable {
    private LiveGiftMallFragment$16 outer;

    LiveGiftMallFragment$16$1(LiveGiftMallFragment$16 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.fragment.comboPanel.setVisibility(View.VISIBLE);
    }
}
