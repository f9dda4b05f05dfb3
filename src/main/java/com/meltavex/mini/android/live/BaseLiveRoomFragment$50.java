/*
 * Posted runnable that shows the gift package dialog on the fragment's activity, and skips it once
 * the room info is null.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;

//直播打开礼包
class BaseLiveRoomFragment$50 implements Runnable {
    final BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$50(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    public void run() {
        if (liveRoomFragment.roomInfo == null) {
            return;
        }
        new BaseLiveRoomFragment$50$1(this, liveRoomFragment.liveActivity, R.style.whiteDialog).show();
    }
}
