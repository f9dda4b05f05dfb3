/*
 * Posted to the application handler by hideLoadingView; sets the loading view to GONE, so it takes
 * no layout space, if the field is still set.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.View;

class BaseFragment$4 implements Runnable {
    private BaseFragment fragment;

    BaseFragment$4(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
