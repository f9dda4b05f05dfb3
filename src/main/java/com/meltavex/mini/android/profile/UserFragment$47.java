/*
 * Click listener that, on any click, calls popFragment on the host activity of the UserFragment it
 * holds.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$47 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$47(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getHostActivity().popFragment();
    }
}
