/*
 * UI-thread step that appends freshly fetched stamps to the fragment's shared list, then rebuilds
 * the grid adapter so the grid shows them.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import java.util.List;

class StampHotFragment$1$2$1 implements Runnable {
    private StampHotFragment$1$2 outer;
    private List stamps;

    StampHotFragment$1$2$1(StampHotFragment$1$2 outer, List stamps) {
        this.outer = outer;
		this.stamps = stamps;
    }

    @Override
    public void run() {
        outer.task.fragment.stamps.addAll(stamps);
        StampHotFragment.bindAdapter(outer.task.fragment);
    }
}
