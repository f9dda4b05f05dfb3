/*
 * Hides the follow tip after its display time runs out, if the tip view still exists.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$121$1 implements Runnable {
    private BaseLiveRoomFragment$121 parent;

    BaseLiveRoomFragment$121$1(BaseLiveRoomFragment$121 task) {
        this.parent = task;
    }

    @Override
    public void run() {
        if (this.parent.fragment.followTipLayout != null) {
            this.parent.fragment.followTipLayout.setVisibility(View.GONE);
        }
    }
}
