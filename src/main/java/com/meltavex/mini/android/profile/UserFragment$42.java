/*
 * Click listener whose onClick does nothing; the fragment passed in is not stored.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$42 implements View.OnClickListener {
    UserFragment$42(UserFragment fragment) {
    }

    public void onClick(View v) {
    }
}
