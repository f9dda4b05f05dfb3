/*
 * Click listener that finishes the fragment's host activity, which closes the whole screen.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$11 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$11(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.activity.finish();
    }
}
