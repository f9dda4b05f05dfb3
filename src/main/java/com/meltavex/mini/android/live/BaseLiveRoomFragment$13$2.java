package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$13$2 implements Runnable {
    private BaseLiveRoomFragment$13 parent;

    BaseLiveRoomFragment$13$2(BaseLiveRoomFragment$13 task) {
        this.parent = task;
    }

    @Override
    public void run() {
        // The second cover image is hidden only while room info is present.
        if (this.parent.fragment.roomInfo != null) {
            this.parent.fragment.coverImage2.setVisibility(View.GONE);
        }
    }
}
