/*
 * Posted 2200 ms into the full settlement sequence to fade out both star views.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$7$2 implements Runnable {
    private LivePkHelper$7 outer;

    LivePkHelper$7$2(LivePkHelper$7 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.helper.playFadeAnimation();
    }
}
