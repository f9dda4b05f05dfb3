package com.meltavex.mini.android.profile;

import android.view.View;

/**
 * The click reaches showCoverChooseDialogFor only for the owner, and only while not loading.
 */
class UserFragment2$10 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$10(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isRefreshing) {
            if (this.fragment.isSelf) {
                UserFragment2.showCoverChooseDialogFor(this.fragment);
            }
        }
    }
}
