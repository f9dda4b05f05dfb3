package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class NewsfeedContentFragment$25$3 implements Runnable {
    private JsonObject data;
    private NewsfeedContentFragment$25 outer;

    NewsfeedContentFragment$25$3(NewsfeedContentFragment$25 response, JsonObject jsonObject) {
        this.outer = response;
        this.data = jsonObject;
    }

    /**
     * A network error closes the progress dialog and shows the refresh error. When loading more,
     * it restores the footer. With no feed events, the network-error empty view is shown and
     * nothing else is done. Other errors only call pauseRefresh with true.
     */
    public void run() {
        if (Methods.isNetworkError(this.data)) {
            if (this.outer.fragment.isProgressBarShowing()) {
                this.outer.fragment.dismissProgressBar();
            }
            this.outer.fragment.pauseRefresh(true);
            this.outer.fragment.feedListView.showRefreshError(this.outer.fragment.titleText);
            if (this.outer.fragment.isLoadingMore) {
                this.outer.fragment.setFooterVisible(true);
                this.outer.fragment.feedListView.onLoadComplete();
            }
            if (this.outer.fragment.events.size() == 0) {
                this.outer.fragment.emptyErrorView.showNetworkError();
                this.outer.fragment.emptyErrorView.show();
                return;
            }
            this.outer.fragment.emptyErrorView.hide();
            NewsfeedContentFragment.setEmptyLayoutVisible(this.outer.fragment, false);
            this.outer.fragment.horTipsBuilder.updateLayout(this.outer.fragment.listParams, false);
            return;
        }
        this.outer.fragment.pauseRefresh(true);
    }
}
