/*
 * Switches the page between its empty view and its list view on the UI thread;
 * RegisterAddFriend.showEmptyState posts it.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

import com.meltavex.mini.android.R;

/**
 * 切换列表显示的不同状态
 *
 */
class LoadingStateRunnable implements Runnable {

    private RegisterAddFriend parent;
    private boolean isEmpty;

    LoadingStateRunnable(RegisterAddFriend parent, boolean isEmpty) {
        this.parent = parent;
        this.isEmpty = isEmpty;
    }

    @Override
    public void run() {
        // The progress bar is hidden in both states. The empty and loading roots always get
        // opposite visibility.
        parent.dismissProgressBar();
        parent.rootView.findViewById(R.id.empty_root).setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        parent.rootView.findViewById(R.id.loading_root).setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        // Null-checked because selectAllView is assigned only when createRightView runs; it is
        // shown only over a non-empty list.
        if(parent.selectAllView!=null){
            parent.selectAllView.setVisibility(isEmpty?View.INVISIBLE:View.VISIBLE);
        }
    }

}
