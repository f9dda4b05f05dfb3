/*
 * Posted by updateGiftCount to the application handler, so the list redraws after a gift value
 * changes.
 */
package com.meltavex.mini.android.live;

class LiveGiftAdapter$2 implements Runnable {
    private LiveGiftAdapter adapter;

    LiveGiftAdapter$2(LiveGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
