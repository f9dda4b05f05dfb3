/*
 * Applies a failed page-list request on the handler thread, closing the progress bar and footer
 * and choosing how the error is shown from the way the request began.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class PageDiscoveryFragment$2$2 implements Runnable {
    private PageDiscoveryFragment$2 response;

    PageDiscoveryFragment$2$2(PageDiscoveryFragment$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (response.fragment.hasProgressBar() && response.fragment.isProgressBarShowing()) {
            response.fragment.dismissProgressBar();
        }
        response.fragment.listView.setHideFooter();
        // A refresh reports the error inline in the list and a load-more shows a network toast.
        // The first load, with both flags false, falls back to the full empty/error view.
        if (response.isRefresh || response.isLoadMore) {
            if (response.isRefresh) {
                response.fragment.listView.refreshError(response.fragment.getResources().getString(
                        R.string.expoll_list_view_load_failed));
            } else if (response.isLoadMore) {
                Methods.showToastByNetworkError();
            }
        } else {
            response.fragment.emptyErrorView.showAndLogSize();
        }
    }
}
