/*
 * UI-thread step run when the list request fails. It hides the progress bar and shows an error on
 * a first-page load. When clearList is set it ends load-more and shows the footer. It shows the
 * empty view, and hides the footer, only when the current tab's adapter holds no items.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.R;

class PhotoStampOrTagGatherFragment$5$4 implements Runnable {
    private PhotoStampOrTagGatherFragment$5 callback;

    PhotoStampOrTagGatherFragment$5$4(PhotoStampOrTagGatherFragment$5 photoStampOrTagGatherFragment$5) {
        this.callback = photoStampOrTagGatherFragment$5;
    }

    @Override
    public void run() {
        // Skips all view work if the host activity is null or finishing.
        if (this.callback.fragment.getHostActivity() == null || this.callback.fragment.getHostActivity().isFinishing()) {
            return;
        }
        this.callback.fragment.dismissProgressBar();
        if (this.callback.isFirstPage) {
            this.callback.fragment.mainListView.refreshError(this.callback.fragment.getResources().getString(R.string.list_empty));
        }
        if (this.callback.clearList) {
            this.callback.fragment.mainListView.loadMoreComplete();
            this.callback.fragment.mainListView.setShowFooter();
        }
        // Tab 0 is checked against hotAdapter and tab 1 against allAdapter; a non-empty list keeps
        // what it already shows, and other tab values do nothing.
        switch (this.callback.fragment.currentTab) {
            case 0:
                if (this.callback.fragment.hotAdapter.getCount() == 0) {
                    this.callback.fragment.listEmptyErrorView.showEmpty();
                    this.callback.fragment.mainListView.setHideFooter();
                    return;
                }
                return;
            case 1:
                if (this.callback.fragment.allAdapter.getCount() == 0) {
                    this.callback.fragment.listEmptyErrorView.showEmpty();
                    this.callback.fragment.mainListView.setHideFooter();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
