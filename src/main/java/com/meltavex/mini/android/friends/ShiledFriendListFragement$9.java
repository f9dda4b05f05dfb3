/*
 * Toggles the empty/error view on the UI thread: true shows the network-failure state and false
 * hides it. Both onLoaded in $5 and showEmptyView pass false, which clears a failure state left by
 * an earlier load.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;

class ShiledFriendListFragement$9 implements Runnable {
    private ShiledFriendListFragement fragment;
    private boolean showError;

    ShiledFriendListFragement$9(ShiledFriendListFragement fragement, boolean showError) {
        fragment = fragement;
        this.showError = showError;
    }

    @Override
    public void run() {
        if (this.showError) {
            fragment.emptyErrorView.show(R.drawable.common_icon_network_failure_refresh, R.string.network_exception_has_think_click_refresh);
        } else {
            fragment.emptyErrorView.hide();
        }
    }
}
