/*
 * End action of the expand animation that the loading state starts. It pins the header fully open,
 * records the new state, then fires the pending refresh once.
 */
package com.meltavex.mini.android.view;

import com.meltavex.mini.android.img.ImageLoader;

class ScrollOverExpandableListView$3 implements Runnable {
    private ScrollOverExpandableListView view;
    private int state;

    ScrollOverExpandableListView$3(ScrollOverExpandableListView view, int state) {
        this.view = view;
        this.state = state;
    }

    public void run() {
        this.view.headerView.setPadding(0, (-1 * this.view.headerOffset) + this.view.headerHeight, 0, 0);
        this.view.mCurrentState = this.state;
        // needsRefresh is set when a pull is released past the threshold; clearing it first makes
        // onRefresh run once per release, and only when a listener exists.
        if (this.view.needsRefresh) {
            this.view.needsRefresh = false;
            if (this.view.pullDownListener != null) {
                ImageLoader.cacheEnabled = true;
                this.view.pullDownListener.onRefresh();
            }
        }
    }
}
