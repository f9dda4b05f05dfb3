/*
 * Runnable that setHidden posts with a 150 ms delay to make the manager's shared PK view visible
 * again.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LivePkUserInfoManager$1 implements Runnable {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$1(LivePkUserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.pkView.setVisibility(View.VISIBLE);
    }
}
