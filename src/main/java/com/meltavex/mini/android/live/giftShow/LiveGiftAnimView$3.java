/*
 * Posted to the UI thread by notifyDismiss; it calls the view's dismiss callback when one is set.
 */
package com.meltavex.mini.android.live.giftShow;

class LiveGiftAnimView$3 implements Runnable {
    private LiveGiftAnimView view;

    LiveGiftAnimView$3(LiveGiftAnimView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.dismissCallback != null) {
            this.view.dismissCallback.onDismiss();
        }
    }
}
