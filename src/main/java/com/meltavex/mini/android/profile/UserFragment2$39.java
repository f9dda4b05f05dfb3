/*
 * Click handler that closes the screen by finishing the fragment's activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$39 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$39(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.finish();
    }
}
