package com.meltavex.mini.android.publisher.photo.stamp.lib;

/**
 * Runs on the UI thread after a load. 8 and 0 are View.GONE and View.VISIBLE.
 */
class StampOftenFragment$1 implements Runnable {
    private StampOftenFragment fragment;

    StampOftenFragment$1(StampOftenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.progressBar.setVisibility(8);
        if (this.fragment.stamps.size() == 0) {
            this.fragment.gridView.setVisibility(8);
            this.fragment.emptyView.setVisibility(0);
        } else {
            this.fragment.gridView.setVisibility(0);
            this.fragment.emptyView.setVisibility(8);
            // Stamps are handed to the adapter only when there are some. An empty list leaves the
            // empty image showing.
            this.fragment.adapter.setItems(this.fragment.stamps, false);
        }
    }
}
