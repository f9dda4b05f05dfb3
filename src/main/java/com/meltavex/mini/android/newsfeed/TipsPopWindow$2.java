/*
 * Timer task that closes a showing tip popup and clears its owning TipsPopWindow.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class TipsPopWindow$2 extends TimerTask {
    private TipsPopWindow popWindow;

    TipsPopWindow$2(TipsPopWindow tipsPopWindow) {
        this.popWindow = tipsPopWindow;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Timer tasks run on the timer's own thread, so the popup work is posted to the main
        // looper, where views may be touched.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (popWindow.popupWindow != null && popWindow.popupWindow.isShowing()) {
                    popWindow.popupWindow.dismiss();
                    popWindow.dismiss();
                }
            }
        });
    }
}
