/*
 * Click handler for the load-more footer. It starts one load at a time by showing the footer
 * spinner and calling the pull-down listener's onLoadMore.
 */
package com.meltavex.mini.android.view;

import android.view.View;

class ScrollOverExpandableListView$10 implements View.OnClickListener {
    private ScrollOverExpandableListView view;

    ScrollOverExpandableListView$10(ScrollOverExpandableListView view) {
        this.view = view;
    }

    public void onClick(View v) {
        // The flag blocks repeat clicks until the footer reset clears it.
        if (!this.view.isLoadingMore) {
            this.view.isLoadingMore = true;
            this.view.footerProgress.setVisibility(View.VISIBLE);
            this.view.pullDownListener.onLoadMore();
        }
    }
}
