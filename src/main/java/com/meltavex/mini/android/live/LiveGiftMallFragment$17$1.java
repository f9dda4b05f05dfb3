/*
 * Runnable that $17 posts after a successful balance response. It shows tokensText, which $17
 * refreshes just before when an amount is present.
 */
package com.meltavex.mini.android.live;

class LiveGiftMallFragment$17$1 implements Runnable {
    private LiveGiftMallFragment$17 outer;

    LiveGiftMallFragment$17$1(LiveGiftMallFragment$17 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.fragment.setBalanceText(this.outer.fragment.tokensText);
    }
}
