/*
 * Hides the follow button on the UI thread after a follow request fails with error code 30002,
 * unless the room info is already null.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$49$1 implements Runnable {
    private BaseLiveRoomFragment$49 parent;

    BaseLiveRoomFragment$49$1(BaseLiveRoomFragment$49 baseLiveRoomFragment$49) {
        parent = baseLiveRoomFragment$49;
    }

    public void run() {
        if (parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        parent.liveRoomFragment.followButton.setVisibility(View.INVISIBLE);
    }
}
