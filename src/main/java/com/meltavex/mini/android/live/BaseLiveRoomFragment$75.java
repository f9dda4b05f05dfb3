/*
 * Runnable that calls onLiveStarted on the captured fragment on whatever thread runs it.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$75 implements Runnable {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$75(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.onLiveStarted();
    }
}
