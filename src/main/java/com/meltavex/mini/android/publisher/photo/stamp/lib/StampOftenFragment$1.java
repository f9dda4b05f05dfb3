/*
 * Runnable posted to the UI thread once stamps load: it hides the progress bar, then shows the
 * empty image when the fragment's stamp list is empty, or else shows the grid and gives the list
 * to the adapter.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

class StampOftenFragment$1 implements Runnable {
    private StampOftenFragment fragment;

    StampOftenFragment$1(StampOftenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.progressBar.setVisibility(View.GONE);
        if (this.fragment.stamps.size() == 0) {
            this.fragment.gridView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.gridView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.adapter.setItems(this.fragment.stamps, false);
        }
    }
}
