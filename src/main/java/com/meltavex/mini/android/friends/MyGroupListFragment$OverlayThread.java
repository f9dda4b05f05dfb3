/*
 * Runnable that the letter listener posts 500 ms after the latest letter change. It hides the
 * overlay with GONE and does nothing when overlayView is null.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class MyGroupListFragment$OverlayThread implements Runnable {
    private MyGroupListFragment fragment;

    private MyGroupListFragment$OverlayThread(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    MyGroupListFragment$OverlayThread(MyGroupListFragment fragment, byte unused) {
        this(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.overlayView != null) {
            this.fragment.overlayView.setVisibility(View.GONE);
        }
    }
}
