/*
 * Runs on the UI thread after a successful page response. It binds the accumulated feedItems to
 * the adapter, dismisses the progress dialog and sets the footer by whether more pages exist. It
 * then ends either the refresh or the load-more animation, depending on which kind of request this
 * was, and shows the empty view if no items remain.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ProfilePhotoFragment$2$1 implements Runnable {
    private ProfilePhotoFragment$2 outer;
    private boolean hasMore;
    private boolean isRefresh;

    ProfilePhotoFragment$2$1(ProfilePhotoFragment$2 outer, boolean hasMore, boolean isRefresh) {
        this.outer = outer;
        this.hasMore = hasMore;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        outer.fragment.photoAdapter.setItems(outer.fragment.feedItems);
        if (outer.fragment.progressDialog.isShowing())
            outer.fragment.progressDialog.dismiss();
        if (hasMore) {
            outer.fragment.listView.setFooterViewBackground(0);
            outer.fragment.listView.setFooterState(true, 1);
            outer.fragment.listView.isLoadingMore = false;
        } else {
            outer.fragment.listView.setHideFooter();
            // Only a load-more that finds no further pages shows the toast; a refresh that reaches
            // the end of the list stays silent.
            if (!isRefresh)
                Methods.showToast("没有更多啦", false);
        }
        if (isRefresh)
            outer.fragment.listView.notifyRefreshComplete();
        else
            outer.fragment.listView.notifyLoadMoreComplete();
        // This check runs after the footer handling, so an empty list always ends with the footer
        // hidden and the empty icon shown, even when has_more was reported.
        if ((outer.fragment.feedItems == null) || (outer.fragment.feedItems.size() == 0)) {
            outer.fragment.listView.setHideFooter();
            outer.fragment.emptyErrorView.show(R.drawable.common_list_empty_icon, R.string.photo_list_empty);
        }
    }
}
