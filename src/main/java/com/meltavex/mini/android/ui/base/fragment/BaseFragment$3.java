/*
 * Posted through the activity's runOnUiThread by showLoadingView; makes the loading view visible,
 * and skips when the field has been cleared to null.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.View;

class BaseFragment$3 implements Runnable {
    private BaseFragment fragment;

    BaseFragment$3(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
