/*
 * Runnable that positionPkView posts 300 ms after repositioning; it shows the PK view and forces a
 * redraw with the new layout.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LivePkUserInfoManager$4 implements Runnable {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$4(LivePkUserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.pkView.setVisibility(View.VISIBLE);
        this.manager.pkView.invalidate();
    }
}
