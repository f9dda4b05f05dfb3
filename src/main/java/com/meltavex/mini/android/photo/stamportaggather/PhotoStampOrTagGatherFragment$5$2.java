/*
 * UI-thread task run when the server picks the hot tab: it points both the main list view and the
 * scroll listener at hotAdapter, so they always share one adapter.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampOrTagGatherFragment$5$2 implements Runnable {
    private PhotoStampOrTagGatherFragment$5 callback;

    PhotoStampOrTagGatherFragment$5$2(PhotoStampOrTagGatherFragment$5 photoStampOrTagGatherFragment$5) {
        this.callback = photoStampOrTagGatherFragment$5;
    }

    @Override
    public void run() {
        this.callback.fragment.mainListView.setAdapter(this.callback.fragment.hotAdapter);
        this.callback.fragment.scrollListener.setAdapter(this.callback.fragment.hotAdapter);
    }
}
