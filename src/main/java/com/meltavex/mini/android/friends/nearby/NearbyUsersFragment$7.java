/*
 * Runnable that shows the end-of-list state in the empty/error view, using the common end icon and
 * the has_reached_page_end text, then hides the list footer.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.R;

class NearbyUsersFragment$7 implements Runnable {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$7(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.show(R.drawable.common_icon_end, R.string.has_reached_page_end);
        this.fragment.listView.setHideFooter();
    }
}
