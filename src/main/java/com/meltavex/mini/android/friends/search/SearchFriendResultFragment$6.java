/*
 * Refreshes the result screen after each response, using the fragment's shared fields. It hides
 * the progress bar, shows the empty view when the adapter holds no rows, ends the list's load-more
 * state, sets the footer from hasMore, and toasts errorMessage when hasError is set.
 */
package com.meltavex.mini.android.friends.search;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class SearchFriendResultFragment$6 implements Runnable {
    private SearchFriendResultFragment fragment;

    SearchFriendResultFragment$6(SearchFriendResultFragment searchFriendResultFragment) {
        this.fragment = searchFriendResultFragment;
    }

    @Override
    public void run() {
        if (this.fragment.hasProgressBar() && this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
        if (this.fragment.adapter.getCount() <= 0) {
            this.fragment.mEmptyView.setVisibility(View.VISIBLE);
            // With no rows, an error shows the failure image and the network message; otherwise a
            // no-match message quotes the search key.
            if (this.fragment.hasError) {
                this.fragment.emptyImage.setImageResource(R.drawable.failed);
                this.fragment.emptyText.setText(R.string.network_exception);
            } else {
                this.fragment.emptyImage.setImageResource(R.drawable.common_search_image);
                this.fragment.emptyText.setText(this.fragment.getResources().getString(R.string.NoResultMatched1) + this.fragment.quoteChar + this.fragment.searchKey + this.fragment.quoteChar + this.fragment.getResources().getString(R.string.NoResultMatched2));
            }
        }
        this.fragment.listView.notifyLoadMoreComplete();
        if (this.fragment.hasMore) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setHideFooter();
        }
        // An error with an empty message shows no toast, only the empty view when no rows exist.
        if (this.fragment.hasError && !TextUtils.isEmpty(this.fragment.errorMessage)) {
            Methods.showToast(this.fragment.errorMessage, false);
        }
    }
}
