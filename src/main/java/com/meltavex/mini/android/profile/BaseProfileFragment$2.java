/*
 * Click listener on the scroll-to-top text that moves the fragment's profile list to its first
 * row, and does nothing while the list view is still null.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class BaseProfileFragment$2 implements View.OnClickListener {
    private BaseProfileFragment fragment;

    BaseProfileFragment$2(BaseProfileFragment baseProfileFragment) {
        fragment = baseProfileFragment;
    }

    /**
     * method for display the listview scroll top
     */
    @Override
    public void onClick(View v) {
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}
