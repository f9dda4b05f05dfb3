package com.meltavex.mini.android.newsfeed;

import java.util.TimerTask;

/**
 * Timer task that auto-closes the tip. It does nothing if the tip is already closed or cleared.
 */
class TipsPopWindow$2 extends TimerTask {
    private TipsPopWindow popWindow;

    TipsPopWindow$2(TipsPopWindow tipsPopWindow) {
        this.popWindow = tipsPopWindow;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (this.popWindow.popupWindow != null && this.popWindow.popupWindow.isShowing()) {
            this.popWindow.popupWindow.dismiss();
            this.popWindow.dismiss();
        }
    }
}
