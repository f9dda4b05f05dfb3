/*
 * Cancel click for cover editing. It only posts code 9, so the handler restores the tabs,
 * listeners and stored cover.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$24 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$24(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.mHandler.sendEmptyMessage(9);
    }
}
