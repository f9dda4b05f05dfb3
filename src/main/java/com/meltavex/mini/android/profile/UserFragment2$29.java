/*
 * A click listener for the profile fragment whose onClick returns without doing anything.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$29 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$29(UserFragment2 fragment) {
    }

    @Override
    public void onClick(View view) {
    }

}
