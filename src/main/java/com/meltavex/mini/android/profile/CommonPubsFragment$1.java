/*
 * Runnable that updates the publisher list screen after a load. It dismisses the progress bar when
 * one is showing, stops the list's refresh animation, picks an empty state from the list size and
 * the network state, and notifies the adapter.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class CommonPubsFragment$1 implements Runnable {
    private CommonPubsFragment fragment;

    CommonPubsFragment$1(CommonPubsFragment commonPubsFragment) {
        this.fragment = commonPubsFragment;
    }

    @Override
    public void run() {
        if (fragment.isProgressBarShowing()) {
            fragment.dismissProgressBar();
        }
        fragment.listView.cancelRefreshAnimation();
        // An empty list with no network shows the no-network view; an empty list with network
        // shows the no-data message; any entries hide the error view.
        if (fragment.pubList.size() == 0 && !Methods.isNetworkAvailable()) {
            fragment.listView.setHideFooter();
            fragment.emptyErrorView.show(R.drawable.common_no_network, R.string.error_msg_no_network);
        } else if (fragment.pubList.size() == 0) {
            fragment.emptyErrorView.show(R.drawable.default_no_status_data, R.string.common_pubs_null);
            fragment.listView.setHideFooter();
        } else {
            fragment.emptyErrorView.hide();
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
