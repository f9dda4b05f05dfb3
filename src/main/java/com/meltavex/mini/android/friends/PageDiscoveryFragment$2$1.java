/*
 * Applies a successful page-list response on the handler thread. It copies the fragment's
 * accumulated items into the adapter and closes whichever pull-to-refresh or load-more indicator
 * started the request. The footer is shown only while more pages may exist.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;

class PageDiscoveryFragment$2$1 implements Runnable {
    private PageDiscoveryFragment$2 response;

    PageDiscoveryFragment$2$1(PageDiscoveryFragment$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (response.fragment.hasProgressBar() && response.fragment.isProgressBarShowing()) {
            response.fragment.dismissProgressBar();
        }
        response.fragment.adapter.setItems(response.fragment.friendItems);
        if (response.isRefresh) {
            response.fragment.listView.refreshComplete();
        }
        if (response.isLoadMore) {
            response.fragment.listView.loadMoreComplete();
        }
        if (response.fragment.hasMore) {
            response.fragment.listView.setShowFooter();
        } else {
            response.fragment.listView.setHideFooter();
        }
        // The adapter counts only data rows, so the empty view appears even though the list still
        // holds its header view.
        if (response.fragment.adapter.getCount() == 0) {
            response.fragment.emptyErrorView.show(R.drawable.common_no_result, R.string.people_common_no_result);
        }
    }
}
