/*
 * Runnable that shows or hides a BaseFragment, but only when the fragment's canShow or canHide
 * check allows it; otherwise it does nothing. The fragment must be non-null.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

final class Methods$5 implements Runnable {
    private BaseFragment fragment;
    private boolean show;

    Methods$5(boolean show, BaseFragment fragment) {
        this.show = show;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.show) {
            if (this.fragment.canShow()) {
                this.fragment.show();
            }
        } else if (this.fragment.canHide()) {
            this.fragment.hide();
        }
    }
}
