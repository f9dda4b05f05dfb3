/*
 * Runs on the UI thread after a failed ranking request. It clears the indicators without touching
 * pageIndex, so the next load asks for the same page again.
 */
package com.meltavex.mini.android.gift.ui;

import com.meltavex.mini.android.utils.Methods;

class GiftRankingFragment$1$2 implements Runnable {
    private GiftRankingFragment$1 response;

    GiftRankingFragment$1$2(GiftRankingFragment$1 giftRankingFragment$1) {
        this.response = giftRankingFragment$1;
    }

    @Override
    public void run() {
        if (this.response.fragment.hasProgressBar() && this.response.fragment.isProgressBarShowing()) {
            response.fragment.dismissProgressBar();
        }
        if (response.fragment.isRefreshing) {
            response.fragment.listView.refreshComplete();
        }
        // Load-more must be completed on failure too, or the list would stay in its loading state.
        this.response.fragment.listView.notifyLoadMoreComplete();
        // With no rows, the empty view and a hidden footer replace the list; with rows, the
        // existing data stays visible. In both cases a refresh made while offline adds an error
        // tip.
        if (this.response.fragment.rankingList.size() == 0) {
            response.fragment.emptyErrorView.showAndLogSize();
            response.fragment.listView.setHideFooter();
            if (response.fragment.isRefreshing && !Methods.isNetworkAvailable()) {
                response.fragment.listView.showErrorTip(response.fragment.getHostActivity().getResources().getString(2131756355));
            }
        } else {
            response.fragment.emptyErrorView.hide();
            if (response.fragment.isRefreshing && !Methods.isNetworkAvailable()) {
                response.fragment.listView.showErrorTip(response.fragment.getHostActivity().getResources().getString(2131756355));
            }
        }
    }
}
