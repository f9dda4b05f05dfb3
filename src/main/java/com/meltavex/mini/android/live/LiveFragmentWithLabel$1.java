/*
 * Scroll listener for the fragment's list. It hands the adapter to ListViewScrollListener and adds
 * nothing of its own to onScroll.
 */
package com.meltavex.mini.android.live;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.ui.ListViewScrollListener;

class LiveFragmentWithLabel$1 extends ListViewScrollListener {
    private LiveFragmentWithLabel owner;

    LiveFragmentWithLabel$1(LiveFragmentWithLabel liveFragmentWithLabel, BaseAdapter baseAdapter, int i) {
        // The value 3 is passed whatever int the caller gives.
        super(baseAdapter, 3);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        super.onScroll(absListView, i, i2, i3);
    }
}
