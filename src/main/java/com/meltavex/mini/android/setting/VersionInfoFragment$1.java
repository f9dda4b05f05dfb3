/*
 * Runnable that makes the fragment's update row visible; the fragment posts it through
 * runOnUiThread before the update query starts.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class VersionInfoFragment$1 implements Runnable {
    private VersionInfoFragment fragment;

    VersionInfoFragment$1(VersionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateLayout.setVisibility(View.VISIBLE);
    }
}
