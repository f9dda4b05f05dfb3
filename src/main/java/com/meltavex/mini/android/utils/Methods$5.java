package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

final class Methods$5 implements Runnable {
    private BaseFragment val$fragment;
    private boolean val$show;

    Methods$5(boolean z, BaseFragment baseFragment) {
        this.val$show = z;
        this.val$fragment = baseFragment;
    }

    @Override
    public final void run() {
        // Shows or hides only when the fragment allows it; otherwise the call does nothing.
        if (this.val$show) {
            if (this.val$fragment.canShow()) {
                this.val$fragment.show();
            }
        } else if (this.val$fragment.canHide()) {
            this.val$fragment.hide();
        }
    }
}
