/*
 * Runs on the UI thread after a successful ranking page. It advances the page counter, closes the
 * progress and refresh indicators, rebinds the adapter to the shared rankingList, and chooses the
 * footer and empty-state view.
 */
package com.meltavex.mini.android.gift.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class GiftRankingFragment$1$1 implements Runnable {
    private GiftRankingFragment$1 response;

    GiftRankingFragment$1$1(GiftRankingFragment$1 giftRankingFragment$1) {
        this.response = giftRankingFragment$1;
    }

    @Override
    public void run() {
        // Only a success moves the page forward, so the next onLoadMore asks for the page after
        // the one just parsed; a refresh first resets it to 0.
        this.response.fragment.pageIndex= response.fragment.pageIndex+ 1;
        if (this.response.fragment.hasProgressBar() && response.fragment.isProgressBarShowing()) {
            response.fragment.dismissProgressBar();
        }
        if (response.fragment.isRefreshing) {
            response.fragment.listView.refreshComplete();
        }
        response.fragment.rankingAdapter.setData(response.fragment.rankingList);
        if (response.fragment.hasMore == 1) {
            response.fragment.listView.setShowFooter();
        } else {
            // Rough count of 60dp rows that fit on one portrait screen under the status bar. For
            // example, 1920 px screen, 60 px status bar and 180 px rows give 1860/180 = 10, so the
            // no-more footer appears only when more than 10 rows are loaded.
            int numPerX=(Variables.screenHeightForPortrait-Variables.statusBarHeight)/Methods.dpToPx(60);
            if (response.fragment.rankingList.size()>numPerX) {
                response.fragment.listView.setShowFooterNoMoreComments();
            }
        }
        response.fragment.listView.notifyLoadMoreComplete();
        // An empty list shows an image message with the given resource and text. Otherwise the
        // list is shown, and a refresh made while offline gets an error tip over the cached rows.
        if (response.fragment.rankingList.size() == 0) {
            response.fragment.emptyErrorView.showImageMessageNoClick(2131231236, "\u6682\u65f6\u6ca1\u6709\u6392\u884c\u6570\u636e\u54e6");
        } else {
            response.fragment.emptyErrorView.hide();
            if (response.fragment.isRefreshing && !Methods.isNetworkAvailable()) {
                response.fragment.listView.showErrorTip(response.fragment.getHostActivity().getResources().getString(2131756355));
            }
        }
    }
}
