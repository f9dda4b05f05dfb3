/*
 * Runnable that hides the fragment's letter overlay. The fragment posts it 500 ms after each
 * letter change, so the overlay disappears once touching stops.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

public class BaseCommonFriendListFragment$OverlayThread implements Runnable {
    private BaseCommonFriendListFragment fragment;

    protected BaseCommonFriendListFragment$OverlayThread(BaseCommonFriendListFragment baseCommonFriendListFragment) {
        this.fragment = baseCommonFriendListFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.overlayView != null) {
            this.fragment.overlayView.setVisibility(View.GONE);
        }
    }
}
