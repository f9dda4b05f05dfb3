/*
 * Pull-down listener for the guard list view, created as a fragment field. A pull sets
 * needsRefresh, calls refreshIfNeeded on the list helper with it, then calls refreshCompletefor
 * the list view at once; load-more does nothing.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import com.meltavex.mini.android.view.ScrollOverListView;

class DiscoverGuardDetailFragment$4 implements ScrollOverListView$OnPullDownListener {
    private DiscoverGuardDetailFragment fragment;

    DiscoverGuardDetailFragment$4(DiscoverGuardDetailFragment discoverGuardDetailFragment) {
        this.fragment = discoverGuardDetailFragment;
    }

    @Override
    public final void onRefresh() {
        // needsRefresh stays true after this until onResume passes it to refreshIfNeeded and
        // resets it.
        this.fragment.needsRefresh = true;
        this.fragment.guardianList.refreshIfNeeded(this.fragment.needsRefresh);
        this.fragment.listView.refreshComplete();
    }

    @Override
    public final void onLoadMore() {
    }
}
