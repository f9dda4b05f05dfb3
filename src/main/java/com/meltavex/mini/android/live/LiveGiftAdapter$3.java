/*
 * Posted by setFreeGiftCount to the application handler, so the list redraws after
 * remainingSeconds changes.
 */
package com.meltavex.mini.android.live;

class LiveGiftAdapter$3 implements Runnable {
    private LiveGiftAdapter adapter;

    LiveGiftAdapter$3(LiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
