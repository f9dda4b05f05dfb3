/*
 * Handles one trailer-list response. On success it replaces or extends the fragment's items,
 * updates paging state and the list footer, and advances pageIndex. On failure it ends any refresh
 * or load-more indicator and shows the empty or error state. It writes the fragment's
 * package-visible fields directly, and relies on refreshing having been set by onRefresh or
 * onLoadMore before the request.
 */
package com.meltavex.mini.android.live.trailer;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveTrailerListFragment$1$1 implements Runnable {
    private LiveTrailerListFragment$1 owner;
    private JsonValue value;
    private INetRequest request;

    LiveTrailerListFragment$1$1(LiveTrailerListFragment$1 o, JsonValue value, INetRequest request) {
        this.owner = o;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        LiveTrailerListFragment fragment = this.owner.fragment;
        // A response that is not a JsonObject is not handled at all.
        if (this.value instanceof JsonObject) {
            JsonObject result = (JsonObject) this.value;
            new StringBuilder("liveTrailerListResponse: ").append(result.toJsonString());
            if (Methods.noError(this.request, result)) {
                JsonArray array = result.getJsonArray("livePreviewInfoList");
                // Only an empty or missing page ends paging; a short page still leaves hasMore
                // true.
                if (array == null || array.size() == 0) {
                    fragment.hasMore = false;
                }
                // When refreshing, parseItems clears the old items first, so a refresh replaces
                // the list while load-more appends.
                fragment.parseItems(array, fragment.refreshing);
                if (fragment.hasProgressBar() && fragment.isProgressBarShowing()) {
                    fragment.dismissProgressBar();
                }
                if (fragment.refreshing) {
                    fragment.listView.refreshComplete();
                }
                fragment.adapter.setItems(fragment.items);
                if (fragment.hasMore) {
                    fragment.listView.setShowFooter();
                } else {
                    fragment.listView.setLoadMoreEnabled(false, 1);
                    fragment.listView.setShowFooterNoMoreComments();
                }
                fragment.listView.setRefreshTips(2131756283, 2131756282);
                fragment.updateEmptyState(false);
                if (array != null) {
                    // pageIndex has not been advanced yet, so this tests the first page: 4 items
                    // on page 0 hides the footer, while 4 items on page 1 shows it.
                    if (array.size() <= 5 && fragment.pageIndex == 0) {
                        fragment.listView.setFooterViewVisible(View.GONE);
                    } else {
                        fragment.listView.setFooterViewVisible(View.VISIBLE);
                    }
                }
                // Advanced only on success, so a failed page is requested again at the same
                // offset.
                fragment.pageIndex += 1;
                return;
            }
            if (fragment.hasProgressBar() && fragment.isProgressBarShowing()) {
                fragment.dismissProgressBar();
            }
            if (fragment.refreshing) {
                fragment.listView.refreshComplete();
            }
            fragment.listView.notifyLoadMoreComplete();
            fragment.updateEmptyState(true);
            if (!fragment.refreshing && Methods.isGeneralError(result)) {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756355), false);
            }
        }
    }
}
