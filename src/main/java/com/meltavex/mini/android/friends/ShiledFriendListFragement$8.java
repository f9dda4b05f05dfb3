/*
 * Posted by setEmpty after a failed load, this shows the network-failure icon and the
 * click-to-refresh message in the empty/error view.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;

class ShiledFriendListFragement$8 implements Runnable {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$8(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void run() {
        fragment.emptyErrorView.show(R.drawable.common_icon_network_failure_refresh, R.string.network_exception_has_think_click_refresh);
    }
}
