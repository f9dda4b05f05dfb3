/*
 * Called when the star PK intro animation ends; it sets the bar to status 1, starts the heartbeat
 * and marks pkPhase as 2.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$4$1$1 implements LiveStartPkAnimLayout$AnimEndListenerI {
    private LivePkHelper$4$1 outer;

    LivePkHelper$4$1$1(LivePkHelper$4$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void onEnd(){
        outer.outer.helper.pkBar.setPkStatus(1);
        outer.outer.helper.pollHeartbeat(outer.outer.uid);
        outer.outer.helper.pkPhase = 2;
    }
}
