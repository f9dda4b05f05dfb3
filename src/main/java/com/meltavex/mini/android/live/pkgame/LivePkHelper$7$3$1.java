/*
 * Called by the bar when the punishment countdown ends; it finishes the PK through hideInvite.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$7$3$1 implements LivePkBarLayout$PunishEndI {
    private LivePkHelper$7$3 outer;

    LivePkHelper$7$3$1(LivePkHelper$7$3 outer) {
        this.outer = outer;
    }

    @Override
    public final void onPunishEnd() {
        outer.outer.helper.hideInvite();
    }
}
