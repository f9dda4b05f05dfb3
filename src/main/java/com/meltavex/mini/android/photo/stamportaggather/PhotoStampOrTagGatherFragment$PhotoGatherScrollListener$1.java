/*
 * Runnable that tells the scroll listener's current adapter its data changed so the list redraws;
 * the adapter must be set before it runs.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampOrTagGatherFragment$PhotoGatherScrollListener$1 implements Runnable {
    private PhotoStampOrTagGatherFragment$PhotoGatherScrollListener listener;

    PhotoStampOrTagGatherFragment$PhotoGatherScrollListener$1(PhotoStampOrTagGatherFragment$PhotoGatherScrollListener photoGatherScrollListener) {
        this.listener = photoGatherScrollListener;
    }

    @Override
    public void run() {
        this.listener.adapter.notifyDataSetChanged();
    }
}
