/*
 * Runnable that $17 posts when the balance request fails. It passes null to setBalanceText in
 * place of a formatted amount.
 */
package com.meltavex.mini.android.live;

class LiveGiftMallFragment$17$2 implements Runnable {
    private LiveGiftMallFragment$17 outer;

    LiveGiftMallFragment$17$2(LiveGiftMallFragment$17 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.fragment.setBalanceText(null);
    }
}
