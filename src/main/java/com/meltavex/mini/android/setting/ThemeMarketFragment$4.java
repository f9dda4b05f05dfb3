/*
 * Waits 1.5 seconds after the gallery is set up. Then, holding the timer task's monitor, it sets
 * the task running and wakes it, but only if auto-scroll has not started yet. It records the start
 * afterwards. An interrupted sleep is logged and the start goes ahead at once.
 */
package com.meltavex.mini.android.setting;

class ThemeMarketFragment$4 extends Thread {
    private ThemeMarketFragment fragment;

    ThemeMarketFragment$4(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (this.fragment.imageTimerTask) {
            if (!this.fragment.autoScrollStarted) {
                this.fragment.imageTimerTask.running = true;
                this.fragment.imageTimerTask.notifyAll();
            }
        }
        this.fragment.autoScrollStarted = true;
    }
}
