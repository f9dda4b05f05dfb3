/*
 * Runnable that redraws the balance from the fragment's stored tokensText, the same step $17$1
 * takes. tokensText is read when the runnable runs, not when it is created.
 */
package com.meltavex.mini.android.live;

class LiveGiftMallFragment$25 implements Runnable {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$25(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.setBalanceText(this.fragment.tokensText);
    }
}
