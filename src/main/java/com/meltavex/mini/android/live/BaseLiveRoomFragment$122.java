/*
 * Makes the emotion panel visible and loads the custom emotions, creating the overlay layout first
 * if needed. It then wakes a thread waiting on the fragment's lock.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$122 implements Runnable {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$122(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.emotionLayout == null) {
            BaseLiveRoomFragment.ensureOverlayLayout(this.fragment);
        }
        this.fragment.emotionLayout.setVisibility(View.VISIBLE);
        this.fragment.emotionComponent.loadDiyEmotions();
        BaseLiveRoomFragment baseLiveRoomFragment = this.fragment;
        // notify must be called while holding the lock's monitor, or it throws
        // IllegalMonitorStateException. It wakes only one waiting thread.
        synchronized (baseLiveRoomFragment.lock) {
            baseLiveRoomFragment.lock.notify();
        }
    }
}
