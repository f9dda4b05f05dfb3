/*
 * Reads likeAnimView's on-screen position and sets it as the like touch listener's start point,
 * moved 10 dp lower on the y axis.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$78 implements Runnable {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$78(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] locationOnScreen = Methods.getLocationOnScreen(this.fragment.likeAnimView);
        this.fragment.likeTouchListener.setStartPosition(locationOnScreen[0], locationOnScreen[1] + Methods.dpToPx(10));
    }
}
