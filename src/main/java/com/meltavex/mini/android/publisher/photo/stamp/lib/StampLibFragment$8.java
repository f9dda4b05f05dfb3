/*
 * Search bar back handler that hides the keyboard and restores the title bar, while the typed text
 * and results stay until the search button clears the text again.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

class StampLibFragment$8 implements View.OnClickListener {
    private StampLibFragment fragment;

    StampLibFragment$8(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideKeyboard();
        this.fragment.searchLayout.setVisibility(View.GONE);
        this.fragment.titleLayout.setVisibility(View.VISIBLE);
    }
}
