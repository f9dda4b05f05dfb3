package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/**
 * UI step posted to the application handler by afterLoading once both loads are done. It dismisses
 * the progress bar, reports errors in the list header or as a toast, and either shows one of the
 * empty view's image messages or hides it. Then it refreshes the adapter, the letter bar and the
 * group expansion.
 */
class MyGroupListFragment$4 implements Runnable {
    private MyGroupListFragment fragment;
    private String errorMsg;
    private boolean hasError;
    private boolean refresh;
    private boolean showEmpty;

    MyGroupListFragment$4(MyGroupListFragment fragment, boolean isRefresh, boolean isError, String errorMsg, boolean isEmpty) {
        this.fragment = fragment;
        this.refresh = isRefresh;
        this.hasError = isError;
        this.errorMsg = errorMsg;
        this.showEmpty = isEmpty;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.hasProgressBar() && this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
        // A pull-down refresh reports an error in the list header; a successful refresh resets the
        // pull-down state after a delay.
        if (this.refresh) {
            if (this.hasError) {
                new StringBuilder("afterLoading refreshError mErrorMsg = ").append(this.errorMsg);
                this.fragment.listView.showInfo(this.errorMsg);
            } else {
                this.fragment.listView.resetStateDelayed();
            }
        }
        if (this.showEmpty) {
            if (this.hasError) {
                // The toast appears only on an initial load, because a refresh has already shown
                // the error in the list header.
                if (!this.refresh) {
                    Methods.showToast(this.errorMsg, false);
                }
                this.fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_network_poor, this.fragment.getResources().getString(R.string.load_data_fail));
            } else {
                this.fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_no_content, this.fragment.getResources().getString(R.string.network_exception));
            }
        } else {
            // Example: refresh false, hasError true and showEmpty false show the toast, then hide
            // the empty view.
            if (this.hasError && !this.refresh) {
                Methods.showToast(this.errorMsg, false);
            }
            this.fragment.emptyErrorView.hide();
        }
        // The adapter refresh comes first because updateSectionIndex reads adapter.sectionLabels
        // and expandAllGroups reads child counts.
        this.fragment.adapter.refreshData();
        this.fragment.updateSectionIndex();
        this.fragment.expandAllGroups(this.refresh);
    }
}
